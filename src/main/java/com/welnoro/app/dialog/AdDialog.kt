/*
 * Shows an image in a dialog that the user cannot close by touching outside it. onCreate hides the
 * image and close button and registers a local receiver for "adImgs". When that broadcast arrives,
 * Glide loads the "img" extra into the image view, and 400 ms later both views become visible.
 * Tapping the image dismisses the dialog and reports true to callback; the close button only
 * dismisses. dismiss unregisters the receiver, which is assigned only in onCreate, so dismiss must
 * come after onCreate has run.
 */
package com.welnoro.app.dialog

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.Glide
import com.welnoro.app.R
import com.welnoro.app.databinding.DialogAdBinding
import com.luck.picture.lib.thread.PictureThreadUtils
import java.util.Timer
import java.util.TimerTask

class AdDialog(
    context: Context,
    private val img: String,
    val callback: ((status: Boolean) -> Unit)
) :
    Dialog(context) {
    /**
     * Assigned in onCreate; the click listeners, the receiver and the timer task all reach the
     * views through it.
     */
    private lateinit var binding: DialogAdBinding
    private var timer: Timer? = null
    /**
     * Assigned in onCreate and read again by dismiss to unregister it.
     */
    lateinit var receiver: BroadcastReceiver
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(false)
        
        binding = DialogAdBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        // Closing here never invokes callback, so the caller hears only about taps on the image.
        binding.closeIv.setOnClickListener {
            dismiss()
            
        }
        
        // This local drawable stays hidden until a broadcast arrives, and then Glide replaces it.
        binding.gifIv.setImageResource(R.drawable.alert0319)
        binding.gifIv.scaleType = ImageView.ScaleType.FIT_CENTER
        binding.gifIv.setOnClickListener {
            // dismiss runs first, so the receiver is already unregistered when callback runs.
            dismiss()
            callback.invoke(true)
        }
        
        // INVISIBLE rather than GONE keeps the views' layout space, so the dialog does not change
        // size when they appear.
        binding.gifIv.visibility = View.INVISIBLE
        binding.closeIv.visibility = View.INVISIBLE
        
        receiver = object : BroadcastReceiver() {
            override fun onReceive(p0: Context?, intent: Intent?) {
                // The !! throws if the broadcast has no "img" extra.
                val img = intent?.getStringExtra("img")!!
                
                Glide.with(context).load(img).fitCenter().into(binding.gifIv)
                
                // Show the image and close button shortly after loading starts
                val timer = Timer()
                // TimerTask.run executes on the Timer's own thread, so the view changes are posted
                // back to the UI thread; the delay is 400 ms.
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        PictureThreadUtils.runOnUiThread {
                            binding.gifIv.visibility = View.VISIBLE
                            binding.closeIv.visibility = View.VISIBLE
                            binding.gifIv.scaleType = ImageView.ScaleType.FIT_CENTER
                        }
                    }
                }, 400)
            }
        }
        LocalBroadcastManager.getInstance(context)
            .registerReceiver(receiver, IntentFilter("adImgs"))
    }
    
    override fun dismiss() {
        super.dismiss()
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
    }
}
