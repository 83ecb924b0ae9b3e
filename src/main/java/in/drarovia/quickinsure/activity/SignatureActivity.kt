/*
 * Captures a handwritten signature on a SignaturePad, checks that enough of it is drawn, and
 * writes it as a JPEG under the app's external Pictures folder. It then either returns the file
 * path to the caller or, in the redeem flow, uploads the file and redeems the offer. The
 * clearButton click handler drives this sequence. checkCoverage runs off the main thread and calls
 * back on Main, addJpgSignatureToGallery sets mCurrentSignaturePath, beginSignatureUpload stores
 * the uploaded URL in signatureUrl, and redeemPoints copies that URL into the offer before
 * observing the server result. Most failure paths dismiss the spinner and re-enable clearButton so
 * the user can try again.
 */
package `in`.drarovia.quickinsure.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.github.gcacace.signaturepad.views.SignaturePad

import dagger.hilt.android.AndroidEntryPoint

import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.global.GlobalData
import `in`.drarovia.quickinsure.model.constants.RedeemOffer

import app.binding.SignatureBinding
import app.util.CompanyTypes as PermissionUtils
import resource.Resource
import support.PreferenceKeys
import upload.FileUploader
import app.util3.showShortToast

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class SignatureActivity : Hilt_SignatureActivity() {
    private lateinit var binding: SignatureBinding
    /**
     * Read from the "isRedeemFlow" intent extra and stays false when the extra is absent. It
     * decides between uploading the file and returning its path.
     */
    private var isRedeemFlow: Boolean = false
    /**
     * Assigned only when the intent carries a "redeemOffer" parcelable. It is read after a
     * successful upload.
     */
    private lateinit var redeemOffer: RedeemOffer
    @JvmField
    var mCurrentSignaturePath = ""
    /**
     * Holds the raw URL reported by the uploader, and redeemPoints copies it into the offer.
     */
    private var signatureUrl = ""

    /**
     * Registered as a field initializer so the launcher exists before the activity starts. On the
     * first denied permission it shows a toast and closes the activity.
     */
    private val permissionHandler =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            if (it.isNotEmpty()) it.values.forEach { p ->
                if (!p) {
                    Toast.makeText(
                        this@SignatureActivity,
                        "Cannot write images to external storage",
                        Toast.LENGTH_SHORT
                    ).show()
                    finish()
                    return@registerForActivityResult
                }
            }
        }


    private fun addJpgSignatureToGallery(signature: Bitmap): Boolean {
        var result = false
        try {
            // The millisecond timestamp makes each saved signature a new file instead of
            // overwriting the previous one.
            val photo = File(getAlbumStorageDir("Quickinsure"), String.format("Signature_%d.jpg", System.currentTimeMillis()))
            // The path is recorded before the write, so it is already set even if saving then
            // throws.
            mCurrentSignaturePath = photo.absolutePath
            saveBitmapToJPG(signature, photo)
            scanMediaFile(photo)
            // Reached only when saving raised no IOException. Scanning does not affect the result.
            result = true
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return result
    }

    private fun beginSignatureUpload(filePath: String) {
        // An empty path dismisses the spinner but leaves clearButton disabled.
        if (TextUtils.isEmpty(filePath)) {
            dismissActivitySpinner()
            Toast.makeText(
                this,
                "Could not find the filepath of the selected file",
                Toast.LENGTH_LONG
            ).show()
            return
        }
        val file = File(filePath)
        // The object key nests the file name under the current user's id, e.g.
        // uploads/users/<userId>/Signature_<millis>.jpg.
        FileUploader(this, "uploads/users/"
                + GlobalData.getInstance().userId + "/" + file.name, file,
            object : FileUploader.UploadListener {
                override fun onSuccess(s3url: String, rawUrl: String) {
                    // Upload callbacks can arrive after the screen is closing, so view work is
                    // skipped then.
                    if (isFinishing || isDestroyed) return
                    dismissActivitySpinner()
                    signatureUrl = rawUrl
                    redeemPoints(redeemOffer)
                }

                override fun hideProgressDialog() {
                    dismissActivitySpinner()
                }

                override fun showProgressDialog() {
                    showActivitySpinner()
                }

                override fun onError(errorMsg: String) {
                    if (isFinishing || isDestroyed) return
                    // Re-enabled so the user can submit again; hideProgressDialog has dismissed the spinner.
                    binding.clearButton.isEnabled = true
                    showSnackBar(binding.bodyLayout, errorMsg)
                }
            }).upload()
    }

    /**
     * One drawn cell out of 400 gives 1/400 = 0.0025, which is at least this threshold, so a
     * single non-transparent grid cell is enough to pass.
     */
    val coverage: Float = 0.002f

    // Counts the transparent pixels of a 20x20 downscale of the pad and compares the drawn share with the coverage
    private fun checkCoverage(doOnFailure: Runnable, doIfSatisfied: Runnable) {
        CoroutineScope(Dispatchers.Default).launch {
            val signatureBitmap = binding.signaturePad.getTransparentSignatureBitmap(false)
            // A missing bitmap, or one under 10 px in either dimension, fails at once. withContext
            // switches back to Main so the callbacks can touch views.
            if (signatureBitmap == null || signatureBitmap.width < 10 || signatureBitmap.height < 10) return@launch withContext(Dispatchers.Main) { doOnFailure.run() }
            // With filter set to false, each of the 400 grid cells copies one source pixel
            // unchanged rather than blending neighbours.
            val scaledBitmap = Bitmap.createScaledBitmap(signatureBitmap, 20, 20, false)
            var count = 0

            // Walks the grid row by row: it % 20 is x and it / 20 is y, so it = 45 reads pixel (5,
            // 2).
            repeat(400) {
                val pixel = scaledBitmap.getPixel(it % 20, it / 20)
                if (pixel == 0) {
                    count++
                }
            }

            withContext(Dispatchers.Main) {
                // For example, count = 396 gives 4/400 = 0.01, which passes, while count = 400
                // gives 0 and fails.
                if (((400 - count) / 400f) >= coverage) doIfSatisfied.run() else doOnFailure.run()
            }
        }
    }

    override fun getStatusBarColor(): Int {
        return Color.TRANSPARENT
    }


    private fun getAlbumStorageDir(albumName: String): File {
        val file = File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), albumName)
        // mkdirs returns false both when creation fails and when the directory already exists. The
        // directory is returned either way.
        if (!file.mkdirs()) {
            Log.e("Quickinsure", "Directory not created")
        }
        return file
    }

    @Throws(IOException::class)
    private fun saveBitmapToJPG(bitmap: Bitmap, photo: File) {
        val newBitmap = Bitmap.createBitmap(
            bitmap.width, bitmap.height,
            Bitmap.Config.ARGB_8888
        )
        // JPEG has no alpha channel, so the signature is drawn over solid white first to avoid
        // transparent areas turning black.
        val canvas = Canvas(newBitmap)
        canvas.drawColor(Color.WHITE)
        canvas.drawBitmap(bitmap, 0F, 0F, null)
        val stream = FileOutputStream(photo)
        // Encodes at quality 80 into the file.
        newBitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream)
        stream.close()
    }

    private fun scanMediaFile(photo: File) {
        // Asks the media scanner to index the new file so it shows up in media listings.
        val mediaScanIntent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
        val contentUri = Uri.fromFile(photo)
        mediaScanIntent.data = contentUri
        this@SignatureActivity.sendBroadcast(mediaScanIntent)
    }

    // Requests the storage permissions if any of them has not been granted yet
    private fun verifyStoragePermissions(activity: Activity) {
        val permissions = PermissionUtils.storagePermissions()
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                // The whole set is requested once, and break stops a second launch for the other
                // missing permissions.
                permissionHandler.launch(PermissionUtils.storagePermissions())
                break
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SignatureBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setTitle("SIGNATURE")
        verifyStoragePermissions(this)
        if (intent != null && intent.extras != null) {
            isRedeemFlow = intent.extras!!.getBoolean("isRedeemFlow")
        }

        if (intent != null) {
            // If this extra is missing, redeemOffer stays uninitialized.
            val redeemFromMap = intent.getParcelableExtra<RedeemOffer>("redeemOffer")
            if (redeemFromMap != null) {
                redeemOffer = redeemFromMap
            }
        }

        if (isRedeemFlow) {
            // In the redeem flow the title is shown and submitButton is relabelled with the cancel
            // string. Its click still only clears the pad.
            binding.titleText.visibility = View.VISIBLE
            binding.submitButton.text = getString(R.string.cancel)
        }
        binding.signaturePad.setOnSignedListener(object : SignaturePad.OnSignedListener {
            override fun onStartSigning() {}
            override fun onSigned() {
                // Both buttons stay disabled until something is drawn.
                binding.clearButton.isEnabled = true
                binding.submitButton.isEnabled = true
            }

            override fun onClear() {
                binding.clearButton.isEnabled = false
                binding.submitButton.isEnabled = false
                // Clearing the pad also forgets the last saved file, so a stale path is never
                // returned.
                mCurrentSignaturePath = ""
            }
        })

        binding.submitButton.setOnClickListener {
            // submitButton only clears the pad, which in turn fires onClear.
            binding.signaturePad.clear()
        }

        binding.clearButton.setOnClickListener {
            // The bitmap is captured now, before the asynchronous check, and is force-unwrapped
            // later.
            val signatureBitmap = binding.signaturePad.getSignatureBitmap()
            // clearButton is disabled while the check and save run, which prevents duplicate
            // submissions.
            binding.clearButton.isEnabled = false
            showActivitySpinner()
            checkCoverage(doOnFailure = {
                showShortToast("Please enter a valid signature.", this)
                binding.clearButton.isEnabled = true
                dismissActivitySpinner()
            }, doIfSatisfied = {
                if (addJpgSignatureToGallery(signatureBitmap!!)) {
                    // The redeem flow uploads the file. Otherwise the local path is handed back to
                    // the caller.
                    if (mCurrentSignaturePath.trim().isEmpty() || isRedeemFlow) {
                        //upload to server
                        beginSignatureUpload(mCurrentSignaturePath)
                    } else {
                        val intent = Intent()
                        // The caller receives the file path under the "signatureUri" key with
                        // RESULT_OK.
                        intent.putExtra("signatureUri", mCurrentSignaturePath)
                        setResult(RESULT_OK, intent)
                        dismissActivitySpinner()
                        finish()
                    }
                } else {
                    Toast.makeText(this, "Unable to store the signature", Toast.LENGTH_SHORT).show()
                    binding.clearButton.isEnabled = true
                    dismissActivitySpinner()
                }
            })
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // The toolbar home button behaves like the system back action.
            super.onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }

    internal fun redeemPoints(offer: RedeemOffer?) {
        // The offer is mutated in place, so the uploaded URL travels with the redeem request.
        offer?.signatureUrl = signatureUrl
        val userViewModel = userViewModel
        val userId = GlobalData.getInstance().userId
        // LiveData is observed with this activity as owner, so updates stop once it is destroyed.
        userViewModel.redeemPoints(userId, offer).observe(this) { listResource ->
            when (listResource.status) {
                Resource.ResourceStatus.SUCCESS -> {
                    dismissActivitySpinner()
                    val redeemResponseWrapper = listResource.data
                    if (redeemResponseWrapper != null) {
                        // On success the server message is shown in a dialog and an analytics
                        // event is logged.
                        showAlertDialog(
                            "REDEEM REWARD",
                            redeemResponseWrapper.data.message,
                            true
                        )
                        firebaseAnalytics?.logEvent(PreferenceKeys.redeemRequest, null)
                    }
                }
                Resource.ResourceStatus.ERROR -> {
                    dismissActivitySpinner()
                    // On error clearButton is re-enabled so the signature can be submitted again.
                    binding.clearButton.isEnabled = true
                    showSnackBar(binding.bodyLayout, listResource.error.message)
                }
                Resource.ResourceStatus.LOADING -> showActivitySpinner()
            }
        }
    }
}
