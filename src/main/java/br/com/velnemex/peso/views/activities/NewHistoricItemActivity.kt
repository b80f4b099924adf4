/*
 * Lets the user create or edit one weight entry: a weight, a body-fat percentage, a comment, a
 * date and an optional photo. onCreate binds the views, shows a native ad and attaches a watcher
 * to the weight field. If the launching intent carries a WeightRecord under the "item" extra, it
 * fills the form from that record. Typing a weight recolors the save button and re-estimates body
 * fat from the current user's profile through BMI. The date picker writes into the shared calendar
 * field that saveAction later reads, and saving either updates the edited record in place or
 * builds a new one before asking AdManager for an interstitial.
 */
package br.com.velnemex.peso.views.activities

import android.Manifest
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import br.com.velnemex.peso.R
import br.com.velnemex.peso.model.BmiCalculator
import br.com.velnemex.peso.model.BodyFatCalculator
import br.com.velnemex.peso.model.UserProfile
import br.com.velnemex.peso.model.WeightRecord
import br.com.velnemex.peso.utils.date.DateFormatUtils
import br.com.velnemex.peso.utils.gender.Gender
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.formats.NativeAppInstallAdView
import com.garbetec.irinterstitial.ads.AdManager
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import java.io.IOException
import java.text.DateFormat
import java.util.Calendar

class NewHistoricItemActivity : AppCompatActivity(), DatePickerDialog.OnDateSetListener {

    @BindView(R.id.imageView) lateinit var imageView: ImageView
    @BindView(R.id.weight) lateinit var weight: EditText
    @BindView(R.id.dateTextView) lateinit var dateTextView: TextView
    @BindView(R.id.weightUnit) lateinit var weightUnit: TextView
    @BindView(R.id.bfPercent) lateinit var bfPercent: EditText
    @BindView(R.id.comment) lateinit var comment: EditText
    @BindView(R.id.saveButton) lateinit var saveButton: Button
    @BindView(R.id.adViewNative) lateinit var adViewNative: NativeAppInstallAdView
    @BindView(R.id.editImage) lateinit var editImage: ImageButton

    /**
     * Bitmap last returned by the gallery or the camera; here it is only shown, scaled, in
     * imageView.
     */
    private var selectedBitmap: Bitmap? = null

    private val weightControllerPath = "/weight_controller"
    /**
     * Record passed in through the intent; when it is non-null, saveAction changes and saves this
     * record instead of building a new one.
     */
    private var editedItem: WeightRecord? = null
    private var interstitialAd: InterstitialAd? = null
    /**
     * Chosen date for the entry; it starts at now and is changed only through onDateSet, while the
     * date label and saveAction both read it.
     */
    private val calendar = Calendar.getInstance()
    /**
     * These request codes tell the two startActivityForResult calls apart in onActivityResult.
     */
    private val galleryRequestCode = 1
    private val cameraRequestCode = 2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_historic_item)

        ButterKnife.bind(this)

        getSupportActionBar()?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.new_weight_record)

        // Order matters: loadNativeAd also fills the date label from the calendar (today), and
        // loadHistoricItem runs last so that its onDateSet call replaces that label with the
        // record's date. The watcher is attached before the form is filled, so filling it fires
        // the watcher.
        loadNativeAd()
        setupWeightWatcher()
        loadHistoricItem()
    }

    /**
     * DatePicker months are zero-based, as Calendar.MONTH expects, so the values pass straight
     * through; the time of day keeps whatever calendar already held.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        updateDateText()
    }

    // #region Lifecycle

    override fun onOptionsItemSelected(item: MenuItem?) : Boolean{
        // The action-bar up arrow closes the screen; every item still goes on to the default
        // handler.
        if (item != null && android.R.id.home == item.getItemId()) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()

        // Only non-premium users get an interstitial set up; it shows itself once loaded, through
        // the listener in setupInterstitialAd.
        if (!AdManager.isPremium(this)) {
            setupInterstitialAd()
        }
        finish()
    }

    // #endregion

    // #region Methods

    fun loadNativeAd() {
        updateDateText();
        AdManager.showNativeAd(this, false, adViewNative);
    }

    /**
     * A missing or wrongly typed extra leaves editedItem null and the form empty; the unit label
     * is set in both cases.
     */
    fun loadHistoricItem() {
        editedItem = intent.getSerializableExtra(EXTRA_ITEM_KEY) as? WeightRecord
        val item = editedItem
        if (item != null) {
            // The default locale may format with a decimal comma, so commas are replaced to keep
            // the text parseable, e.g. 72.5 formats as "72,50" and becomes "72.50".
            weight.setText(String.format("%.2f", item.weight).replace(",", "."))
            // Setting the weight above fires the watcher, which overwrites bfPercent with an
            // estimate; this line runs after it so the stored body fat wins.
            bfPercent.setText(String.format("%.1f", item.bodyFat).replace(",", "."))
            comment.setText(item.comment)

            // A local calendar is used only to split the stored date into fields; onDateSet then
            // copies them into the shared calendar and refreshes the label.
            val calendar = Calendar.getInstance()
            calendar.time = item.createdAt
            onDateSet(null, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        }
        weightUnit.text = UserProfile.massUnit(this)
    }

    private fun updateSaveButtonColor() {
        // Primary color when the weight field has any text, grey when it is empty; the button
        // stays clickable either way, and saveAction returns early on empty text.
        saveButton.setBackgroundColor(ContextCompat.getColor(this, if (hasWeight()) R.color.colorPrimary else R.color.grey_600))
    }

    private fun updateDateText() {
        val dateFormat = DateFormatUtils.shortDateFormat(DateFormat.getDateInstance())
        dateTextView.text = dateFormat.format(calendar.time)
    }

    private fun hasWeight(): Boolean {
        // Any non-empty text counts here, even text that will not parse as a number.
        return weight.text.toString().length > 0
    }

    private fun setupWeightWatcher() {
        weight.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                updateSaveButtonColor()
                // A comma is accepted as the decimal separator, so "70,5" parses as 70.5; text
                // that does not parse clears the body-fat field instead of leaving an old
                // estimate.
                val weightString = weight.text.toString().replace(",", ".")
                if (weightString.toDoubleOrNull() != null) {
                    val weight = java.lang.Double.parseDouble(weightString)
                    updateBodyFat(weight)
                } else {
                    bfPercent.setText("")
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
    }

    @OnClick(R.id.dateLayout)
    internal fun showDatePicker() {
        // The dialog opens on the currently chosen date, and this activity is its listener, so a
        // pick lands in onDateSet.
        val datePickerDialog = DatePickerDialog(this, this,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH))
        val datePicker = datePickerDialog.datePicker
        val now = Calendar.getInstance()
        // Future dates can't be picked; the limit is the moment the dialog opens.
        datePicker.maxDate = now.timeInMillis
        datePickerDialog.show()
    }

    @OnClick(R.id.saveButton)
    internal fun saveAction() {
        // Empty weight text, or text that does not parse, ends the save silently; an empty or
        // invalid body fat falls back to 0.0.
        if (!hasWeight()) return

        val weightString = weight.text.toString().replace(",", ".")
        val comment = comment.text.toString()
        val bfPercentString = bfPercent.text.toString().replace(",", ".")

        val weight = weightString.toDoubleOrNull() ?: return
        val bfPercent = bfPercentString.toDoubleOrNull() ?: 0.0

        // In edit mode this new record is dropped and replaced by editedItem, so the record that
        // came in through the intent is the one saved, carrying the new values.
        var item = WeightRecord(weight, bfPercent, calendar.time)
        item.comment = comment

        editedItem?.let { editedItem ->
            editedItem.weight = weight
            editedItem.bodyFat = bfPercent
            editedItem.comment = comment
            editedItem.createdAt = calendar.time
            item = editedItem
        }

        item.save(this)
        AdManager.showInterstitial(this, getString(R.string.loading))
    }

    /**
     * Caps the longer side at 1000 pixels and keeps the aspect ratio; e.g. 4000x3000 is divided by
     * 4000 and multiplied by 1000, giving 1000x750. Images with both sides at most 1000 keep their
     * size.
     */
    private fun scaleBitmap(bitmap: Bitmap): Bitmap {
        var width: Double
        var height: Double
        val MAX_IMAGE_SIZE = 1000
        width = bitmap.width.toDouble()
        height = bitmap.height.toDouble()

        if (width > MAX_IMAGE_SIZE || height > MAX_IMAGE_SIZE) {

            val bitmapRatio = Math.max(width, height)
            width /= bitmapRatio
            height /= bitmapRatio
            width *= MAX_IMAGE_SIZE.toDouble()
            height *= MAX_IMAGE_SIZE.toDouble()
        }
        return Bitmap.createScaledBitmap(bitmap, width.toInt(), height.toInt(), false)
    }

    /**
     * Builds a new interstitial on each call, sets its unit id and a listener, then starts
     * loading; the ad is shown only from onAdLoaded, so nothing appears if loading fails.
     */
    private fun setupInterstitialAd() {
        interstitialAd = InterstitialAd(this)
        interstitialAd?.let { it.adUnitId = INTERSTITIAL_AD_ID }
        interstitialAd?.let { it.adListener = object : AdListener() {
            override fun onAdClosed() {
                super.onAdClosed()
            }
            override fun onAdFailedToLoad(errorCode: Int) {
                super.onAdFailedToLoad(errorCode)
            }
            override fun onAdLoaded() {
                super.onAdLoaded()
                interstitialAd?.show()
            }
        }}
        loadInterstitialAd()
    }

    fun getInterstitialAd(): InterstitialAd? {
        return interstitialAd
    }

    private fun loadInterstitialAd() {
        val adRequest = AdRequest.Builder().build()
        interstitialAd?.loadAd(adRequest)
    }

    /**
     * Estimates body fat from the weight through BMI, using the current user's height, units, age
     * and gender; negative estimates are shown as 0.0, and with no current user the field is left
     * unchanged.
     */
    private fun updateBodyFat(weight : Double){
        val user = UserProfile.currentUser(this);
        if (user != null) {
            val bmi = BmiCalculator.calculate(weight, user.height, user.lenghtUnit, user.massUnit);
            val bodyFat = BodyFatCalculator.calculate(bmi, user.age(), user.gender == Gender.MALE);
            bfPercent.setText(String.format("%.1f", if (bodyFat < 0) 0.0 else bodyFat))
        }
    }

    /**
     * EasyPermissions calls this method again once the camera permission is granted, and the
     * granted branch then opens the camera.
     */
    @AfterPermissionGranted(CAMERA_PERMISSION_REQUEST_CODE)
    private fun requestCameraPermission() {
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.text_permissions_camera),
                    CAMERA_PERMISSION_REQUEST_CODE,
                    Manifest.permission.CAMERA)
        } else {
            openCamera()
        }
    }

    /**
     * Passes the result on to EasyPermissions, which calls the method annotated with
     * CAMERA_PERMISSION_REQUEST_CODE when that permission is granted.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    fun pickFromGallery() {
        val intent: Intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, galleryRequestCode);
    }

    private fun openCamera() {
        // openCamera and requestCameraPermission check the same permission, so a missing
        // permission leads to a request, and a granted one leads straight to the capture intent.
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            requestCameraPermission()
        } else {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            startActivityForResult(intent, cameraRequestCode)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled picks and captures are ignored, and the image shown before stays.
        if (resultCode == RESULT_CANCELED) return;

        if (requestCode == galleryRequestCode) {
            if (data != null) {

                // The gallery returns a content URI; the full-size bitmap is loaded from it and
                // scaled only for display, and on IOException the trace is printed and the image
                // stays as it was.
                val contentURI: Uri? = data.data;
                try {
                    selectedBitmap = MediaStore.Images.Media.getBitmap(this.contentResolver, contentURI);
                    selectedBitmap?.let { imageView.setImageBitmap(scaleBitmap(it)) };
                } catch (e: IOException) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == cameraRequestCode) {
            // The camera result is expected to carry its bitmap in the "data" extra.
            val extras = data!!.extras
            selectedBitmap = extras!!.get("data") as Bitmap
            selectedBitmap?.let { imageView.setImageBitmap(scaleBitmap(it)) };

        }
        updateSaveButtonColor()
    }

    fun showImageSourceDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Selecione uma op\u00e7\u00e3o")
        val options = arrayOf("Galeria", "C\u00e2mera")
        // which is the index of the tapped option: 0 is the first entry (gallery), 1 the second
        // (camera).
        builder.setItems(options, DialogInterface.OnClickListener { dialog, which ->
            when(which) {
                0 -> {
                    pickFromGallery();
                }
                1-> {
                    openCamera()
                }
            }
        })
        builder.show()
    }

    // #endregion

    // #region ButterKnife callbacks

    @OnClick(R.id.imageView)
    fun onShowImageViewDialog() {
        showImageSourceDialog()
    }

    /**
     * Tapping the image or its edit button opens the same source dialog.
     */
    @OnClick(R.id.editImage)
    fun onShowEditImageDialog() {
        showImageSourceDialog()
    }

    // #endregion

    companion object {
        private const val CAMERA_PERMISSION_REQUEST_CODE = 665

        private val INTERSTITIAL_AD_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID"
        /**
         * Intent extra key under which a WeightRecord to edit is expected.
         */
        private val EXTRA_ITEM_KEY = "item"
    }
}
