/*
 * Contract giving a shimmer layout resource and how many copies to show.
 */
package com.calnovo.common.presentation.view

interface ShimmerConfig {

    fun getShimmerLayoutId(): Int

    fun getShimmerItemAmount(): Int

}
