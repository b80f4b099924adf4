/*
 * Shows a history of weight records in a RecyclerView. When the user is not premium, position 0
 * holds a native ad card; then come one row per record and a final row built from the current user
 * profile. Each record row shows weight, BMI, body fat and the difference from the next record, or
 * from the profile's weight for the last record. Gains are coloured green. Tapping a row opens the
 * editor, and a long press offers edit or delete. The premium check is read again in getItemCount,
 * getItemViewType and onBindViewHolder, so all three must agree on the one-row shift the ad
 * causes.
 */
package br.com.velnemex.peso.views.fragments.HistoricWeight.adapters

import android.app.Activity
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import br.com.velnemex.peso.R
import br.com.velnemex.peso.model.BmiCalculator
import br.com.velnemex.peso.model.BodyFatCalculator
import br.com.velnemex.peso.model.UserProfile
import br.com.velnemex.peso.model.WeightRecord
import br.com.velnemex.peso.utils.date.DateFormatUtils
import br.com.velnemex.peso.utils.gender.Gender
import br.com.velnemex.peso.utils.units.MassUnit
import br.com.velnemex.peso.views.activities.NewHistoricItemActivity

import butterknife.BindView
import butterknife.ButterKnife

import com.google.android.gms.ads.formats.NativeAppInstallAdView
import com.garbetec.irinterstitial.ads.AdManager

import java.text.DateFormat

class HistoricAdapter(
        private var activity: Activity,
        items: ArrayList<WeightRecord>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This is the same list object the caller passed in, so removeItem and addItems change the
     * caller's list too.
     */
    var items: ArrayList<WeightRecord>? = items
        private set
    /**
     * These view type codes come from getItemViewType and are matched in onCreateViewHolder.
     */
    private val viewTypeItem = 1
    private var viewTypeAd = 0
    /**
     * onBindViewHolder compares the index with this value, while getItemViewType tests position 0
     * directly, so the two agree only while this stays 0.
     */
    private var adPosition = 0


    // one row per record, one row for the profile's current weight and one for the ad unless premium
    override fun getItemCount(): Int {
        // For example, 3 records for a non-premium user give 5 rows: the ad, 3 records and the
        // profile row. A premium user gets 4.
        val adSize = if (AdManager.isPremium(activity)) { 1 } else{ 2 }
        val itensSize = items?.count() ?: 0
        return itensSize + adSize
    }

    /**
     * Every position other than the ad uses the item layout, including the final profile row.
     */
    override fun getItemViewType(position: Int): Int {
        val isPremium = AdManager.isPremium(activity)
        return when {
            position == 0 && !isPremium -> viewTypeAd
            else -> viewTypeItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(activity)
        val viewItem = layoutInflater.inflate(R.layout.item_historic, parent, false)
        return when (viewType) {
            viewTypeAd -> {
                // the card sits in a frame, so that a hidden card leaves no margin above the records
                val viewAd = FrameLayout(activity)
                // attachToRoot is true, so the card becomes a child of the frame, and AdViewHolder
                // finds adViewNative inside it.
                layoutInflater.inflate(R.layout.card_ad, viewAd, true)
                AdViewHolder(viewAd)
            }
            else -> ViewHolder(viewItem)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, index: Int) {
        val isPremium = AdManager.isPremium(activity)
        // The ad row is filled once, when AdViewHolder is constructed, so nothing is bound here.
        if(index == adPosition && !isPremium){ return}
        // This turns an adapter position into a record index. For a non-premium user, position 1
        // maps to record 0.
        val newIndex = index - if (isPremium) { 0 } else { 1 }

        // The cast holds because every non-ad position was created as a ViewHolder.
        val viewHolder = holder as ViewHolder
        var item: WeightRecord? = null
        var bmi = 0.0
        var bodyFatRate = 0.0
        var massUnit = MassUnit.KILOGRAM
        val shortDateFormat = DateFormatUtils.shortDateFormat(DateFormat.getDateInstance())

        // the row after the records shows the profile's current weight
        if (items != null && newIndex == items!!.count()) {
            // A null item makes the click and long-click handlers do nothing on this row.
            viewHolder.item = null
            UserProfile.currentUser(activity)?.let {
                bmi = BmiCalculator.calculate(it.weight, it.height, it.lenghtUnit, it.massUnit)
                bodyFatRate = BodyFatCalculator.calculate(bmi, it.age(), it.gender == Gender.MALE)

                massUnit = it.massUnit ?: MassUnit.KILOGRAM
                viewHolder.dateTextView.text = it.createdAtString(shortDateFormat)
                viewHolder.bmi.text = String.format("%.1f", bmi)

                viewHolder.bfPercent.text = String.format("%.1f%%", bodyFatRate)

                viewHolder.weight.text = String.format("%.2f ${massUnit.label?.toLowerCase()}", it.weight)

                // The profile row has no reference weight, so it shows a dash in a neutral colour.
                viewHolder.diffWeight.text = "-"
                viewHolder.diffWeight.setTextColor(ContextCompat.getColor(activity, android.R.color.tab_indicator_text))

                viewHolder.commentTextView.text = ""
            }
            return
        } else {
            // If items is null, item stays null and the let block below binds nothing.
            item = items?.get(newIndex)
        }

        item?.let {
            var diff = 0.0
            // If there is no current profile, refWeight stays 0, so diff equals the full record
            // weight.
            var refWeight = 0.0

            UserProfile.currentUser(activity)?.let {
                bmi = BmiCalculator.calculate(item.weight, it.height, it.lenghtUnit, it.massUnit)
                bodyFatRate = BodyFatCalculator.calculate(bmi, it.age(), it.gender == Gender.MALE)
                massUnit = it.massUnit ?: MassUnit.KILOGRAM

                // the last record is compared with the profile's weight, the others with the following record
                if (items != null && newIndex == items!!.count() - 1) {
                    refWeight = it.weight
                } else {
                    items?.get(newIndex + 1)?.let {
                        refWeight = it.weight
                    }
                }
            }
            // For example, records [80, 78] with a profile weight of 77 give +2.0 for row 0 (80 −
            // 78) and +1.0 for row 1 (78 − 77).
            diff = item.weight - refWeight

            // The sign is chosen by hand and abs() is formatted. A diff of -1.5 gives "- 1.5" plus
            // the unit label in lower case, and a diff of exactly 0 also shows "-".
            val weightText = "" + (if (diff > 0) "+" else "-") + " %.1f ${massUnit.label.toLowerCase()}"
            val diffText = String.format(weightText, Math.abs(diff))
            // Green marks a gain; zero or a loss gets red.
            val colorBackground = if (diff > 0) R.color.green_500 else R.color.red_500

            // The holder keeps the bound record so that its click handlers act on this row's
            // record.
            viewHolder.item = item
            viewHolder.weight.text = String.format("%.2f ${massUnit.label.toLowerCase()}", item.weight)
            viewHolder.dateTextView.text = item.createdAtString(shortDateFormat)
            viewHolder.bmi.text = String.format("%.2f", bmi)
            viewHolder.bfPercent.text = String.format("%.2f%%", bodyFatRate)
            viewHolder.diffWeight.text = diffText
            viewHolder.diffWeight.setTextColor(ContextCompat.getColor(activity, colorBackground))
            viewHolder.commentTextView.text = item.comment
        }
    }

    /**
     * This removes by equality and does not notify the adapter; deleteItem does that afterwards.
     */
    fun removeItem(item: WeightRecord?) {
        items?.remove(item)
    }

    /**
     * New records are appended to the end, and the adapter is not notified here.
     */
    fun addItems(items: ArrayList<WeightRecord>) {
        this.items?.addAll(items)
    }

    /**
     * As an inner class it can reach the adapter's activity, removeItem and notifyDataSetChanged.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view),
            View.OnClickListener, View.OnLongClickListener {

        /**
         * This is null on the profile row, which turns off editing and the options menu.
         */
        var item: WeightRecord? = null

        @BindView(R.id.weight)
        lateinit var weight: TextView

        @BindView(R.id.bfPercent)
        lateinit var bfPercent: TextView

        @BindView(R.id.bmi)
        lateinit var bmi: TextView

        @BindView(R.id.diffWeight)
        lateinit var diffWeight: TextView

        @BindView(R.id.date)
        lateinit var dateTextView: TextView

        @BindView(R.id.comment)
        lateinit var commentTextView: TextView

        init {
            ButterKnife.bind(this, view)
            view.setOnClickListener(this)
            view.setOnLongClickListener(this)
        }

        override fun onClick(view: View?) {
            openEditor()
        }

        override fun onLongClick(view: View): Boolean {
            // Returning true consumes the long press, so no click follows, even on the profile
            // row.
            if (item == null) { return true }

            val builder = AlertDialog.Builder(activity)
            // The indices 0 and 1 follow the order of the entries in R.array.item_options.
            builder.setItems(R.array.item_options) { _, which ->
                when (which) {
                    0 -> openEditor()
                    1 -> showDeleteDialog()
                }
            }

            val alertDialog = builder.create()
            alertDialog.show()

            return true
        }

        private fun openEditor() {
            if (item == null) { return }
            val intent = Intent(activity, NewHistoricItemActivity::class.java).apply {
                // The editor receives the record under the extra key "item".
                putExtra("item", item)
            }
            activity.startActivity(intent)
        }

        private fun showDeleteDialog() {
            val builder = AlertDialog.Builder(activity).apply {
                setMessage(activity.getString(R.string.confirm_delete_message))

                setPositiveButton(activity.getString(R.string.yes)) { _, _ ->
                    deleteItem()
                }

                // A null listener means "no" only closes the dialog.
                setNegativeButton(activity.getString(R.string.no), null)
            }
            builder.show()
        }

        private fun deleteItem() {
            // The record is removed from storage first, then from the list. A full refresh is
            // needed because positions shift and the neighbouring row's difference changes.
            item?.delete(activity)
            removeItem(item)
            notifyDataSetChanged()
        }
    }

    inner class AdViewHolder(view: View) : RecyclerView.ViewHolder(view){
        @BindView(R.id.adViewNative)
        lateinit var adViewNative: NativeAppInstallAdView
        init {
            ButterKnife.bind(this, view)
            // The ad is requested once, when the holder is created, not on each bind. It receives
            // both the native ad view and its parent from card_ad.
            AdManager.showNativeAd(activity, adViewNative.parent as View, adViewNative)
        }
    }
}
