/*
 * Shows a list of subscription options in a RecyclerView, one row per SubscriptionView, and
 * reports taps to a FilterOptionSelectionListener. The adapter gives each holder its item and one
 * validation state shared by all rows. The holder first colours the row by whether the item is the
 * default product, and then fills in its text. In the unvalidated state the row shows the
 * description and a price. In the validated state it uses one offer layout: free trial,
 * single-payment intro, recurrent intro or plain. A tap marks the item selected and calls the
 * listener, and unselectOldOption clears the flag on the other items and rebinds every row.
 * isGooglePurchase chooses which price field is shown.
 */
package app.scroll

import android.graphics.Typeface
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.audiencemedia.app501.R

import app.issue.detail.SubscriptionView
import app.entitlement.subscription.SubscriptionValidationState
import app.ui.common.setGone
import app.ui.common.setVisible
import app.ui.support.formatPrice
import com.audiencemedia.app501.R.id as ViewIds

/**
 * The list is stored as given, so the isSelected flags set by holders and by unselectOldOption
 * change the same SubscriptionView objects the caller holds.
 */
class SubscriptionOptionsAdapter(
    val data: List<SubscriptionView>,
    val subscriptionState: SubscriptionValidationState,
    val listener: FilterOptionSelectionListener,
    @DrawableRes
    private val backgroundSelected: Int,
    @DrawableRes
    private val backgroundUnselected: Int,
    private val isGooglePurchase: Boolean
) :
    RecyclerView.Adapter<SubscriptionOptionsAdapter.SubscriptionOptionViewHolder>() {

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Items are compared with equals, so any item equal to selectedOption keeps its flag. The
     * chosen item's own flag is left unchanged, because the click handler has already set it to
     * true. notifyDataSetChanged rebinds every row, since any of them may have changed.
     */
    fun unselectOldOption(selectedOption: SubscriptionView) {
        data.filter { it != selectedOption }
            .forEach {
                it.isSelected = false
            }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: SubscriptionOptionViewHolder, position: Int) {
        // Every row is bound with the same adapter-wide validation state, so all rows use the same
        // family of layouts.
        holder.bindData(data[position], subscriptionState)
    }

    /**
     * viewType is ignored, so every row uses subscription_option_item.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubscriptionOptionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.subscription_option_item, parent, false)
        return SubscriptionOptionViewHolder(
            listener,
            view,
            backgroundSelected,
            backgroundUnselected,
            isGooglePurchase
        )
    }

    /**
     * Views are looked up by id on each bind rather than cached. A recycled row therefore keeps
     * any text, visibility or typeface that a layout method does not set again.
     */
    class SubscriptionOptionViewHolder(
        val listener: FilterOptionSelectionListener,
        itemView: View,
        @DrawableRes
        private val backgroundSelected: Int,
        @DrawableRes
        private val backgroundUnselected: Int,
        private val isGooglePurchase: Boolean
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * The click listener is replaced on each bind, so a recycled row reports the item it shows
         * now. isSelected is set before the listener runs, so the listener sees the item already
         * marked. Other items are not cleared here.
         */
        private fun setViewListeners(subscription: SubscriptionView) {
            itemView.apply {
                setOnClickListener {
                    subscription.isSelected = true
                    listener.onOptionSelected(subscription)
                }
            }
        }

        /**
         * Used for the unvalidated state. Google purchases show displayPrice, and others show the
         * tax-inclusive price after the coupon. When currencyCode is null, the price text is set
         * to null, which leaves the TextView empty.
         */
        private fun setupClassicBasedSubscriptionView(subscription: SubscriptionView) = with(itemView) {
            (findViewById(ViewIds.tv_subscription_desc) as TextView).text =
                subscription.product.description

            val price =
                if (isGooglePurchase) subscription.price.displayPrice else subscription.price.taxInclusiveDisplayPriceAfterCoupon

            (findViewById(ViewIds.tv_subscription_price) as TextView).text =
                subscription.price.currencyCode?.let { formatPrice(it, price) }
        }

        /**
         * Colours follow defaultProduct, not isSelected. The default item gets backgroundSelected
         * with white text, and every other item gets backgroundUnselected with secondary_label
         * text. All four views are set on every bind, so a recycled row never keeps the other
         * style.
         */
        private fun setupColors(subscription: SubscriptionView) = with(itemView) {

            val (background, textColor) = if (subscription.defaultProduct) {
                Pair(backgroundSelected, ContextCompat.getColor(context, android.R.color.white))
            } else {
                Pair(backgroundUnselected, ContextCompat.getColor(context, com.calnovo.sdk.R.color.secondary_label))
            }

            (findViewById(ViewIds.subsc_option_container) as ConstraintLayout).setBackgroundResource(background)
            (findViewById<TextView>(ViewIds.tv_subscription_price)).setTextColor(textColor)
            (findViewById<TextView>(ViewIds.tv_subscription_desc)).setTextColor(textColor)
            (findViewById<TextView>(ViewIds.ft_period)).setTextColor(textColor)
        }

        /**
         * The order of the checks sets the priority: an item that has both a free trial and an
         * introductory offer shows the free trial.
         */
        private fun setupTimeBaseSubscriptionView(subscription: SubscriptionView) {
            when {
                subscription.hasFreeTrialOffer() -> showFreeTrialOffer(subscription)
                subscription.hasSinglePaymentIntroductoryOffer() -> showSinglePaymentOffer(subscription)
                subscription.hasRecurrentPaymentIntroductoryOffer() -> showRecurrentPaymentOffer(subscription)
                else -> showSubscriptionWithoutOffer(subscription)
            }
        }

        /**
         * Colours are applied whatever the state. For a state that is neither unvalidated nor
         * validated, only the colours change, and the text and visibility stay as the last bind
         * left them.
         */
        private fun setupViews(subscription: SubscriptionView, state: SubscriptionValidationState) {
            setupColors(subscription)
            when (state) {
                is SubscriptionValidationState.UnvalidatedState -> setupClassicBasedSubscriptionView(subscription)
                is SubscriptionValidationState.ValidatedState -> setupTimeBaseSubscriptionView(subscription)
                else -> Unit
            }
        }

        /**
         * Hides the price field and shows the trial term in bold in the description. ft_period
         * then shows the regular displayPrice and the subscription period in the normal typeface.
         */
        private fun showFreeTrialOffer(subscription: SubscriptionView) {
            val priceCurrency = subscription.price.currencyCode
            val price = subscription.price.displayPrice
            val freeTrialPeriod = subscription.freeTrialPeriod
            // Made visible again because the other validated layouts hide it.
            itemView.findViewById<TextView>(ViewIds.ft_period).setVisible()

            itemView.findViewById<TextView>(ViewIds.tv_subscription_price).setGone()

            itemView.findViewById<TextView>(ViewIds.tv_subscription_desc).text = itemView.context.getString(
                R.string.multi_subscription_term,
                freeTrialPeriod
            )

            itemView.findViewById<TextView>(ViewIds.tv_subscription_desc).typeface = Typeface.DEFAULT_BOLD

            // The third format argument is always an empty string.
            itemView.findViewById<TextView>(ViewIds.ft_period).text =
                String.format(
                    itemView.context.getString(R.string.multi_subscription_free_trial_price),
                    priceCurrency?.let { formatPrice(it, price) },
                    subscription.subscriptionPeriod,
                    ""
                )

            itemView.findViewById<TextView>(ViewIds.ft_period).typeface = Typeface.DEFAULT
        }

        /**
         * The description shows the introductory price, the subscription period and the
         * introductory offer period. The price label shows the regular price per subscription
         * period. introductoryPrice is asserted non-null only when currencyCode is non-null,
         * because the assertion runs inside the let block.
         */
        private fun showRecurrentPaymentOffer(subscription: SubscriptionView) {

            itemView.findViewById<TextView>(ViewIds.ft_period).setGone()
            itemView.findViewById<TextView>(ViewIds.tv_subscription_price).setVisible()

            val priceCurrency = subscription.price.currencyCode
            val introductoryPriceText = priceCurrency?.let {
                formatPrice(it, subscription.introductoryPrice!!)
            }

            val regularPriceText = priceCurrency?.let {
                formatPrice(it, subscription.price.regularPrice)
            }

            itemView.findViewById<TextView>(ViewIds.tv_subscription_desc).text =
                String.format(
                    itemView.context.getString(R.string.issue_profile_time_based_recurrent_payment),
                    introductoryPriceText,
                    subscription.subscriptionPeriod,
                    subscription.introductoryOfferPeriod
                )

            itemView.findViewById<TextView>(ViewIds.tv_subscription_price).text =
                String.format(
                    itemView.context.getString(R.string.issue_profile_time_based_price_label),
                    regularPriceText,
                    subscription.subscriptionPeriod,
                    ""
                )
        }

        /**
         * When either introductory field is null, the method logs and returns before touching any
         * view. The row then keeps its new colours but the text and visibility from its previous
         * bind.
         */
        private fun showSinglePaymentOffer(subscription: SubscriptionView) {
            if (subscription.introductoryPrice == null || subscription.introductoryOfferPeriod == null) {
                Log.e(SubscriptionLog.TAG, "Google IAP error: Some introductory price fields are missing")
                return
            }

            itemView.findViewById<TextView>(ViewIds.ft_period).setGone()
            itemView.findViewById<TextView>(ViewIds.tv_subscription_price).setVisible()

            val priceCurrency = subscription.price.currencyCode
            val introductoryPriceText = priceCurrency?.let {
                // The guard above has already checked introductoryPrice for null, so this
                // assertion cannot throw.
                formatPrice(it, subscription.introductoryPrice!!)
            }

            val regularPriceText = priceCurrency?.let {
                formatPrice(it, subscription.price.regularPrice)
            }

            // The format arguments are the introductory price, the offer period and an empty
            // string. The subscription period appears only in the price label.
            itemView.findViewById<TextView>(ViewIds.tv_subscription_desc).text =
                String.format(
                    itemView.context.getString(R.string.multi_subscription_single_payment),
                    introductoryPriceText,
                    subscription.introductoryOfferPeriod,
                    ""
                )

            itemView.findViewById<TextView>(ViewIds.tv_subscription_price).text =
                String.format(
                    itemView.context.getString(R.string.issue_profile_time_based_price_label),
                    regularPriceText,
                    subscription.subscriptionPeriod,
                    ""
                )
        }

        /**
         * Both ft_period and the description are hidden, so the row shows only the price line.
         * Non-Google purchases show taxInclusiveDisplayPrice, which is the price without the
         * coupon.
         */
        private fun showSubscriptionWithoutOffer(subscription: SubscriptionView) {
            itemView.findViewById<TextView>(ViewIds.ft_period).setGone()
            itemView.findViewById<TextView>(ViewIds.tv_subscription_desc).setGone()
            itemView.findViewById<TextView>(ViewIds.tv_subscription_price).setVisible()
            val price =
                if (isGooglePurchase) subscription.price.displayPrice else subscription.price.taxInclusiveDisplayPrice
            val priceCurrency = subscription.price.currencyCode

            val regularPriceText = priceCurrency?.let {
                formatPrice(it, price)
            }

            itemView.findViewById<TextView>(ViewIds.tv_subscription_price).text =
                String.format(
                    itemView.context.getString(R.string.multi_subscription_price),
                    regularPriceText,
                    subscription.subscriptionPeriod,
                    ""
                )
        }

        /**
         * The views are set up first and the click listener second. Both run on every bind, so
         * recycled rows are fully rewired for their new item.
         */
        fun bindData(subscription: SubscriptionView, subscriptionState: SubscriptionValidationState) {
            setupViews(subscription, subscriptionState)
            setViewListeners(subscription)
        }
    }

}
