package app.domain.interactor

/**
 * Defines the status of a Flow.
 */
interface OnboardingStatus {

	/**
	 * @return boolean; if true hasBranchIo initialization process
	 */
	fun hasBranchIo(): Boolean

	/**
	 * @return boolean; if true the onboarding initialization process is executed
	 */
	fun hasOnboardingCards(): Boolean

	/**
	 * @return boolean; if true the onboarding initialization process was executed for this time and
	 * the onboarding pages were displayed to the user
	 */
	fun hasSeenOnboarding(): Boolean

	/**
	 * @return if true the initial data related to this application was completed successfully
	 */
	suspend fun checkInitialData(): Boolean
}
