/*
 * Shows the serve records for the bound phone in a list and opens ServeInfoActivity to view one or
 * to add a new one. onCreate builds the view, starts an asynchronous fetch whose callback fills
 * serveList, and registers a local receiver for "serveEditSuccess" that clears and refetches the
 * list. The adapter holds the same serveList instance, so the activity changes that list in place
 * and then notifies the adapter. onDestroy unregisters the receiver.
 */
package com.welnoro.app.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.welnoro.app.adapter.ServeListAdapter
import com.welnoro.app.api.Api
import com.welnoro.app.api.Serve
import com.welnoro.app.api.ServeProduct
import com.welnoro.app.databinding.ActivityServeListBinding
import com.welnoro.app.utils.getBindPhone

import org.jetbrains.anko.startActivity

class ServeListActivity : BaseActivity() {
    private var productList: List<ServeProduct> = ArrayList()
    private lateinit var binding: ActivityServeListBinding

    private lateinit var listAdapter: ServeListAdapter

    lateinit var receiver: BroadcastReceiver

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityServeListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // setupView must run before the fetch, because the callback calls listAdapter, a lateinit
        // property that throws if it has not been assigned yet.
        setupView()
        println("ServeListActivity")
        Api.getServeList(getBindPhone().toString()){
            println("ServeListActivity:${it}")
            serveList.addAll(it)
            listAdapter.notifyDataSetChanged()
        }

        // Reload the list whenever a serve entry has been edited
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // Clearing first keeps the refetch from appending a second copy of every entry
                // through addAll.
                serveList.clear()
                listAdapter.notifyDataSetChanged()
                Api.getServeList(getBindPhone().toString()){
                    serveList.addAll(it)
                    listAdapter.notifyDataSetChanged()
                }
            }
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, IntentFilter("serveEditSuccess"))
    }

    /**
     * The adapter gets this exact list object in setupView, so replacing it with a new list would
     * leave the adapter showing stale data.
     */
    val serveList = mutableListOf<Serve>()

    private fun setupView() {
        binding.serveListView.layoutManager = LinearLayoutManager(this)
        listAdapter = ServeListAdapter(serveList)
        binding.serveListView.adapter = listAdapter

        // The callback receives the clicked position, which indexes serveList, and each serve
        // field is passed as an extra under its own key.
        listAdapter.onItemClick = {
            val serve = serveList[it]
            startActivity<ServeInfoActivity>(
                Pair("serve_id", serve.id),
                Pair("username", serve.username),
                Pair("mobile", serve.mobile),
                Pair("address", serve.address),
                Pair("pallet_order_num", serve.pallet_order_num),
                Pair("product_id", serve.product_id),
                Pair("product_name", serve.product_name),
                Pair("error_image", serve.error_image),
                Pair("content", serve.content),
                Pair("status", serve.status)
                )
        }

        binding.addTv.setOnClickListener {
            // Starting with no extras means no serve_id is passed, unlike a click on an existing
            // item.
            startActivity<ServeInfoActivity>()
        }
        binding.backBtn.setOnClickListener {
            finish()
        }
    }

    override fun onReceiveDeviceMsg(msg: String) {
        super.onReceiveDeviceMsg(msg)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The receiver is registered in onCreate, so it is initialized here, and unregistering
        // stops refetches after the activity is gone.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
    }
}
