// Stands in for ratiolayout's RatioImageView (net.soulwolf.widget.ratiolayout.widget): the app's layouts use it as a plain ImageView.
package net.soulwolf.widget.ratiolayout.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

class RatioImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ImageView(context, attrs)
