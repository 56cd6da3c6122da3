/*
 * Shows a bundled PDF manual scaled to the screen width. The isNew intent extra picks which asset
 * file to load, and the back button closes the screen.
 */
package com.welnoro.app.activity

import android.os.Bundle
import com.github.barteksc.pdfviewer.util.FitPolicy
import com.welnoro.app.databinding.ActivityOperationManualBinding

class OperationManualActivity : BaseActivity() {

    lateinit var binding: ActivityOperationManualBinding
    private var isNew = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOperationManualBinding.inflate(layoutInflater)
        setContentView(binding.root)

        isNew = intent.getBooleanExtra("isNew", false)
        binding.backBtn.setOnClickListener { finish() }

        // The two branches differ only in the asset file name.
        if (isNew) {
            binding.pdfView.fromAsset("operation_manual1.pdf")
                .pageFitPolicy(FitPolicy.WIDTH)
                .load()
        } else {
            binding.pdfView.fromAsset("operation_manual.pdf")
                .pageFitPolicy(FitPolicy.WIDTH)
                .load()
        }
    }

}
