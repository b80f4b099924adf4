/*
 * Holds one weigh-in with body fat, an optional comment and an optional image, and offers lookups
 * over all stored records. Instance methods insert, update or delete the record through ItemDao.
 * The companion makes a new ItemDao on each call and passes it a query object, so the query
 * classes decide sort order and paging. Nothing is cached, so every lookup reads the database.
 */
package br.com.velnemex.peso.model

import android.content.Context
import br.com.velnemex.peso.db.query.LastWeightRecordQuery
import br.com.velnemex.peso.db.query.PagedWeightRecordQuery
import br.com.velnemex.peso.db.query.SortOrder
import br.com.velnemex.peso.db.query.WeightOrderQuery
import br.com.velnemex.peso.db.query.WeightRecordCountQuery
import br.com.velnemex.peso.dao.ItemDao
import br.com.velnemex.peso.db.DatabaseHelper
import br.com.velnemex.peso.utils.date.DateParseUtils
import br.com.velnemex.peso.utils.date.DateUtils
import java.io.Serializable
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class WeightRecord : Serializable {

    var id: Long? = null
    var comment: String? = null
    var weight: Double = 0.toDouble()
    var bodyFat: Double = 0.toDouble()
    var createdAt: Date = Calendar.getInstance().time
    var imageUrl: String? = null

    /**
     * This form leaves weight and body fat at 0.0 and sets the date to the moment of construction.
     */
    constructor()

    constructor(weight: Double, bodyFat: Double, date: Date) {
        this.weight = weight
        this.bodyFat = bodyFat
        this.createdAt = date
    }

    fun delete(context: Context) {
        val repository = ItemDao(DatabaseHelper(context))
        repository.delete(this)
    }

    fun save(context: Context) {
        val repository = ItemDao(DatabaseHelper(context))

        // A null id marks an unsaved record, which is inserted. Otherwise the row with that id is
        // updated.
        if (id == null) {
            repository.insert(this)
        } else {
            repository.update(this)
        }
    }

    fun createdAtString(dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")): String {
        return DateUtils.formatDate(createdAt, dateFormat)
    }

    fun setCreatedAt(dateString: String) {
        createdAt = DateParseUtils.parseDate(dateString)
    }

    companion object {

        private fun repository(context: Context): ItemDao = ItemDao(DatabaseHelper(context))

        fun lastRecord(context: Context): WeightRecord? {
            val repository = repository(context)
            val items = repository.query(LastWeightRecordQuery())

            return if (items.size > 0) {
                items.first()
            } else null
        }

        fun quantity(context: Context): Int {
            val repository = repository(context)
            return repository.count(WeightRecordCountQuery())
        }

        /**
         * The lightest record is the first row in ascending weight order, and an empty table gives
         * null. higherWeight does the same with descending order.
         */
        fun lowerWeight(context: Context): WeightRecord? {
            val repository = repository(context)
            val items = repository.query(WeightOrderQuery(SortOrder.ASC))

            return if (items.size == 0) null else items.first()
        }

        fun higherWeight(context: Context): WeightRecord? {
            val repository = repository(context)
            val items = repository.query(WeightOrderQuery(SortOrder.DESC))

            return if (items.size == 0) null else items.first()
        }

        /**
         * offset and limit go straight into the query, so offset 20 with limit 10 asks for the
         * third page of ten records in the given order.
         */
        fun list(context: Context, offset: Int, limit: Int, sqlOrderEnum: SortOrder): ArrayList<WeightRecord> {
            val repository = repository(context)
            return repository.query(PagedWeightRecordQuery(offset, limit, sqlOrderEnum))
        }
    }
}
