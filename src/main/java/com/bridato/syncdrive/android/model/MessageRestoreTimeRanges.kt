/*
 * Builds the message restore time ranges a user can pick from, using per-period SMS, MMS and RCS
 * statistics or, if those are absent and the "restoreNoMMCounters" feature is enabled, the date of
 * a single message. The init block fills timeRanges once, from the shortest period to the
 * all-messages range, and selects the three-months entry through currentIndex, which the selection
 * accessors read. trimOnly is set during init when the three-months range does not cover every
 * message. resetRanges later uses trimOnly either to drop the ranges up to the selection or to
 * clear the list and zero the counters. Message totals come from counters, and item presence comes
 * from scanResults.
 */
package com.bridato.syncdrive.android.model

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.SyncItemBuckets
import com.minonia.android.features.restore.RestoreRequest
import com.minonia.android.features.restore.RestoreTimeRangeType
import com.minonia.android.features.restore.TimeRange
import com.minonia.android.logging.Logger
import com.minonia.mobilecomponents.android.messageminder.model.Message
import com.minonia.mobilecomponents.android.messageminder.model.MessageCounts
import com.minonia.mobilecomponents.android.messageminder.model.MessageStatistics
import com.minonia.mobilecomponents.android.messageminder.model.UsagePeriod
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsSupportChecker
import java.util.Date

class MessageRestoreTimeRanges(
    private val log: Logger,
    private val apiConfigManager: ApiConfigManager,
    private val rcsFeatureVerifier: RcsSupportChecker,
    val counters: MessageCounts?,
    val messagesStats: MessageStatistics?,
    val message: Message?,
    val scanResults: SyncItemBuckets?,
) {
    /**
     * Ordered shortest period first, with the all-messages range always last when the list is
     * filled; currentIndex indexes into it, and -1 means nothing is selected.
     */
    val timeRanges: ArrayList<RestoreRequest> = arrayListOf()
    var currentIndex = -1

    /**
     * Set only in init and read by resetRanges through isTrimOnly.
     */
    private var trimOnly = false

    /**
     * Keys each usage period by its length in days, so a period equal to the THREE_MONTHS day
     * count is stored under THREE_MONTHS. Periods matching no day count are dropped, and a later
     * period of the same length overwrites an earlier one.
     */
    private fun mapStatsByRange(messageStats: List<UsagePeriod>): HashMap<RestoreTimeRangeType, TimeRange> {
        val timeRangeMap = HashMap<RestoreTimeRangeType, TimeRange>()

        val oneMonth = RestoreRequest.getDaysInRange(RestoreTimeRangeType.MONTH)
        val threeMonths = RestoreRequest.getDaysInRange(RestoreTimeRangeType.THREE_MONTHS)
        val sixMonths = RestoreRequest.getDaysInRange(RestoreTimeRangeType.SIX_MONTHS)
        val oneYear = RestoreRequest.getDaysInRange(RestoreTimeRangeType.YEAR)
        val twoYears = RestoreRequest.getDaysInRange(RestoreTimeRangeType.TWO_YEARS)

        messageStats.forEach { usagePeriod ->
            val periodSize = usagePeriod.period
            val countSize = usagePeriod.count
            val byteSize = usagePeriod.bytes
            log.d(
                "ContentRestoreScanResults",
                "MessageStats period: %d, count: %d, bytes: %d",
                periodSize,
                countSize,
                byteSize,
            )
            // Only the count and bytes are kept; the period itself becomes the map key.
            val timeRange = TimeRange(countSize, byteSize)
            // A period of 0 stands for all messages
            when (periodSize) {
                0 -> timeRangeMap[RestoreTimeRangeType.ALL] = timeRange
                oneMonth -> timeRangeMap[RestoreTimeRangeType.MONTH] = timeRange
                threeMonths -> timeRangeMap[RestoreTimeRangeType.THREE_MONTHS] = timeRange
                sixMonths -> timeRangeMap[RestoreTimeRangeType.SIX_MONTHS] = timeRange
                oneYear -> timeRangeMap[RestoreTimeRangeType.YEAR] = timeRange
                twoYears -> timeRangeMap[RestoreTimeRangeType.TWO_YEARS] = timeRange
            }
        }
        return timeRangeMap
    }

    private fun createRange(
        type: RestoreTimeRangeType,
        smsRange: TimeRange?,
        mmsRange: TimeRange?,
        rcsRange: TimeRange?,
    ): RestoreRequest {
        return RestoreRequest(type, smsRange, mmsRange, rcsRange, rcsFeatureVerifier)
    }

    /**
     * False for -1, and also after resetRanges has emptied the list or removed entries past the
     * index.
     */
    fun hasSelectedRange(): Boolean = currentIndex in timeRanges.indices

    fun getSelectedRange(): RestoreRequest? = when {
        hasSelectedRange() -> timeRanges[currentIndex]
        else -> null
    }

    init {
        if (messagesStats != null) {
            val smsMap = mapStatsByRange(messagesStats.sms)
            val mmsMap = mapStatsByRange(messagesStats.mms)
            val rcsMap = mapStatsByRange(messagesStats.rcs)

            // A type missing from a channel's map passes null for that channel.
            val allMsgRange = createRange(
                RestoreTimeRangeType.ALL,
                smsMap[RestoreTimeRangeType.ALL],
                mmsMap[RestoreTimeRangeType.ALL],
                rcsMap[RestoreTimeRangeType.ALL],
            )

            val sixMonths = createRange(
                RestoreTimeRangeType.SIX_MONTHS,
                smsMap[RestoreTimeRangeType.SIX_MONTHS],
                mmsMap[RestoreTimeRangeType.SIX_MONTHS],
                rcsMap[RestoreTimeRangeType.SIX_MONTHS],
            )

            val twelveMonths = createRange(
                RestoreTimeRangeType.YEAR,
                smsMap[RestoreTimeRangeType.YEAR],
                mmsMap[RestoreTimeRangeType.YEAR],
                rcsMap[RestoreTimeRangeType.YEAR],
            )

            val twentyFourMonths = createRange(
                RestoreTimeRangeType.TWO_YEARS,
                smsMap[RestoreTimeRangeType.TWO_YEARS],
                mmsMap[RestoreTimeRangeType.TWO_YEARS],
                rcsMap[RestoreTimeRangeType.TWO_YEARS],
            )

            val threeMonths = createRange(
                RestoreTimeRangeType.THREE_MONTHS,
                smsMap[RestoreTimeRangeType.THREE_MONTHS],
                mmsMap[RestoreTimeRangeType.THREE_MONTHS],
                rcsMap[RestoreTimeRangeType.THREE_MONTHS],
            )

            val oneMonth = createRange(
                RestoreTimeRangeType.MONTH,
                smsMap[RestoreTimeRangeType.MONTH],
                mmsMap[RestoreTimeRangeType.MONTH],
                rcsMap[RestoreTimeRangeType.MONTH],
            )

            // The one- and three-month ranges are always at indices 0 and 1, so the default
            // selection of 1 always points at three months.
            timeRanges.add(oneMonth)
            timeRanges.add(threeMonths)

            // For example, if three months total 500 bytes and all messages total 800, older
            // messages exist and trimOnly becomes true.
            if (threeMonths.totalBytes != allMsgRange.totalBytes) {
                trimOnly = true
            }

            // Each longer range is checked only against the all-messages total, not against its
            // neighbours. If six months totals 800 and all messages also total 800, six months is
            // skipped, while twelve months can still be added if its total differs.
            if (sixMonths.totalBytes != allMsgRange.totalBytes) {
                timeRanges.add(sixMonths)
            }
            if (twelveMonths.totalBytes != allMsgRange.totalBytes) {
                timeRanges.add(twelveMonths)
            }

            if (twentyFourMonths.totalBytes != allMsgRange.totalBytes) {
                timeRanges.add(twentyFourMonths)
            }

            timeRanges.add(allMsgRange)
            // The three months range is selected by default
            currentIndex = 1
        } else if (apiConfigManager.isFeatureEnabled("restoreNoMMCounters")) {
            // Without message stats the ranges carry no counters and are offered by the oldest message date
            val allMsgRange = createRange(
                RestoreTimeRangeType.ALL,
                null,
                null,
                null,
            )

            // Incoming messages ("IN", compared case-insensitively) use the received date and all
            // others the sent date; a null message gives a null date.
            val date: Date? = when {
                message != null -> {
                    when {
                        message.direction.equals("IN", true) -> message.received
                        else -> message.sent
                    }
                }
                else -> null
            }
            allMsgRange.setStartDate(date)

            val threeMonths = createRange(
                RestoreTimeRangeType.THREE_MONTHS,
                null,
                null,
                null,
            )

            val oneMonth = createRange(
                RestoreTimeRangeType.MONTH,
                null,
                null,
                null,
            )

            val sixMonths = createRange(
                RestoreTimeRangeType.SIX_MONTHS,
                null,
                null,
                null,
            )

            val twelveMonths = createRange(
                RestoreTimeRangeType.YEAR,
                null,
                null,
                null,
            )

            val twentyFourMonths = createRange(
                RestoreTimeRangeType.TWO_YEARS,
                null,
                null,
                null,
            )

            timeRanges.add(oneMonth)
            timeRanges.add(threeMonths)

            // Each longer range is added only when the message date is earlier than the start of
            // the next shorter range. For a message four months old, six months is added and
            // trimOnly is set, but twelve months is not. A null date leaves only one month, three
            // months and all.
            if (date != null &&
                threeMonths.computeStartDate() != null &&
                date < threeMonths.computeStartDate()!!
            ) {
                timeRanges.add(sixMonths)
                trimOnly = true
            }

            if (date != null &&
                sixMonths.computeStartDate() != null &&
                date < sixMonths.computeStartDate()!!
            ) {
                timeRanges.add(twelveMonths)
            }

            if (date != null &&
                twelveMonths.computeStartDate() != null &&
                date < twelveMonths.computeStartDate()!!
            ) {
                timeRanges.add(twentyFourMonths)
            }

            timeRanges.add(allMsgRange)
            // The three months range is selected by default
            currentIndex = 1
        } else {
            // With no statistics and the feature disabled, the list stays empty and nothing is
            // selected.
            currentIndex = -1
        }
    }

    fun isTrimOnly(): Boolean = trimOnly

    /**
     * Sums only the sms, mms and rcs counters and ignores call and total; it returns 0 when
     * counters is null.
     */
    fun getTotalCount(): Int {
        if (counters != null) {
            val smsCount = counters.sms
            val mmsCount = counters.mms
            val rcsCount = counters.rcs
            return smsCount + mmsCount + rcsCount
        }

        return 0
    }

    /**
     * True when any of the four scan buckets holds an item, and false when scanResults is null.
     */
    fun hasAnyItems(): Boolean =
        if (scanResults != null) {
            val pendingItemsCount = scanResults.pendingItems.size
            val sentItemsCount = scanResults.sentItems.size
            val receivedItemsCount = scanResults.receivedItems.size
            val failedItemsCount = scanResults.failedItems.size
            pendingItemsCount + sentItemsCount + receivedItemsCount + failedItemsCount > 0
        } else {
            false
        }

    /**
     * Clearing the call counter happens first, independently of whether the ranges are reset.
     */
    fun resetRanges(resetAll: Boolean, resetCall: Boolean) {
        if (resetCall) {
            counters?.call = 0
        }
        // Ranges are reset only on request or when no SMS, MMS or RCS messages remain to be
        // counted.
        if (resetAll || getTotalCount() == 0) {
            if (isTrimOnly()) {
                // Removing from the selected index down to 0 keeps the lower indices valid while
                // the list shrinks. With currentIndex 1, this removes three months and then one
                // month, so the next remaining range becomes index 0. With currentIndex -1 the
                // loop removes nothing, but index 0 is still selected.
                for (i in currentIndex downTo 0) {
                    timeRanges.removeAt(i)
                }
                currentIndex = 0
            } else {
                // Without trimOnly the whole list goes, the selection is cleared and the message
                // counters are zeroed, so getTotalCount then returns 0.
                timeRanges.clear()
                currentIndex = -1
                counters?.mms = 0
                counters?.sms = 0
                counters?.rcs = 0
                counters?.total = 0
            }
        }
    }
}
