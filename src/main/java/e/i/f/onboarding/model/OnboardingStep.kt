/*
 * Holds one onboarding page's texts, image id and start and end background colour ids.
 */
package e.i.f.onboarding.model

data class OnboardingStep(
    val title: String?,
    val subtitle: String?,
    val imageRes: Int,
    val colorResStart: Int,
    val colorResEnd: Int,
)
