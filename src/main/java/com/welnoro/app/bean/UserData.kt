package com.welnoro.app.bean
