/*
 * Lets the user pick either a car image or a background image from two grid lists, saves the
 * chosen URL and closes the screen. onCreate builds both adapters in setupView before starting the
 * two Api list requests, because the callbacks call notifyDataSetChanged on adapters that must
 * already be initialised. The lists are fields shared with the adapters, and the callbacks fill
 * them in place. updateBtn switches between the two tabs by restyling the buttons and showing one
 * list.
 */
package com.welnoro.app.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.donkingliang.groupedadapter.layoutmanger.GroupedGridLayoutManager
import com.welnoro.app.R
import com.welnoro.app.adapter.BgImageListAdapter
import com.welnoro.app.adapter.CarImageListAdapter
import com.welnoro.app.api.Api
import com.welnoro.app.api.BgImage
import com.welnoro.app.api.CarBrand
import com.welnoro.app.databinding.ActivityPersonalBinding
import com.welnoro.app.utils.saveBgImageUrl
import com.welnoro.app.utils.saveCarImageUrl

class PersonalActivity : BaseActivity(){
    private lateinit var binding: ActivityPersonalBinding
    private val bgList=ArrayList<BgImage>()
    private lateinit var bgAdapter: BgImageListAdapter
    private val carList=ArrayList<CarBrand>()
    private lateinit var carAdapter:CarImageListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=ActivityPersonalBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupView()
        // The car tab is the one shown when the screen opens.
        updateBtn(true)

        // Each callback appends to the same list object the adapter was built with, then refreshes
        // the whole adapter; nothing in this class clears either list.
        Api.getBgImageList { list->
            bgList.addAll(list)
            bgAdapter.notifyDataSetChanged()
        }

        Api.getCarBrandList { list->
            carList.addAll(list)
            carAdapter.notifyDataSetChanged()
        }
    }

    private fun setupView(){
        binding.backBtn.setOnClickListener {
            finish()
        }
        binding.carBtn.setOnClickListener { updateBtn(true) }
        binding.bgBtn.setOnClickListener { updateBtn(false) }
        // Clears the chosen car image so the default one is used
        binding.defaultTv.setOnClickListener {
            saveCarImageUrl(null)
            finish()
        }

        bgAdapter= BgImageListAdapter(bgList)
        // A tapped background URL is stored as is, and the screen closes at once.
        bgAdapter.onClick = { url->
            saveBgImageUrl(url)
            finish()
        }
        val mLayoutManager=GridLayoutManager(this,3)

        binding.bgRv.adapter=bgAdapter
        binding.bgRv.layoutManager=mLayoutManager


        carAdapter= CarImageListAdapter(this, carList)
        // Header taps are passed to the adapter's clickHeader with the group index.
        carAdapter.setOnHeaderClickListener { adapter, holder, groupPosition ->
            (adapter as CarImageListAdapter).clickHeader(groupPosition)
        }
        carAdapter.setOnChildClickListener { adapter, holder, groupPosition, childPosition ->
            val url="https://mobile.imagehost.example"+carList[groupPosition].carlist[childPosition].imgurl
            saveCarImageUrl(url)
            finish()
        }

        // The grouped manager is given the adapter so it can place headers and children on the
        // 3-column grid.
        val mGridLayoutManger= GroupedGridLayoutManager(this,3,carAdapter)
        binding.carRv.adapter=carAdapter
        binding.carRv.layoutManager=mGridLayoutManger

    }

    private fun updateBtn(isCar:Boolean){
        if(isCar){
            binding.carBtn.setBackgroundResource(R.drawable.btn_left_corner_white)
            binding.carBtn.setTextColor(Color.BLACK)
            binding.bgBtn.setBackgroundResource(R.drawable.btn_right_corner_gray)
            binding.bgBtn.setTextColor(Color.GRAY)
        }else{
            binding.carBtn.setBackgroundResource(R.drawable.btn_left_corner_gray)
            binding.carBtn.setTextColor(Color.GRAY)
            binding.bgBtn.setBackgroundResource(R.drawable.btn_right_corner_white)
            binding.bgBtn.setTextColor(Color.BLACK)
        }
        // INVISIBLE keeps each hidden view's space in the layout, unlike GONE.
        binding.defaultTv.visibility=if(isCar) View.VISIBLE else View.INVISIBLE
        binding.carRv.visibility=if(isCar) View.VISIBLE else View.INVISIBLE
        binding.bgRv.visibility=if(isCar) View.INVISIBLE else View.VISIBLE
    }

}
