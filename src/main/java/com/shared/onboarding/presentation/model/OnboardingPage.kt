package com.shared.onboarding.presentation.model

/**
 * One onboarding page as shown: texts, artwork and the two colour resources of its background
 * gradient, running from start (top) to end (bottom).
 */
data class OnboardingPage(
    val title: String?,
    val subtitle: String?,
    val imageRes: Int,
    val startColor: Int,
    val endColor: Int
)
