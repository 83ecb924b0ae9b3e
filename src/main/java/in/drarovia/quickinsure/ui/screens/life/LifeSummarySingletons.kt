package `in`.drarovia.quickinsure.ui.screens.life

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import `in`.drarovia.quickinsure.model.life.LifeSummaryState
import ui.screens.life.LifeSummaryScreen

// Composable lambdas used by LifeSummaryScreen.
// These lambdas capture no variables, so they are safe to cache outside the composition.

internal object LifeSummarySingletons {
	/**
	 * Each lambda is created once when the object initializes, so every recomposition passes the
	 * same instance and Compose can treat the parameter as unchanged.
	 */
	val lifeInsuranceTitle: @Composable () -> Unit = { Text("LIFE INSURANCE") }
	val summaryTitle: @Composable () -> Unit = { Text("Summary") }
	/**
	 * The BoxScope receiver lets this be passed to content slots laid out in a Box, such as the
	 * PrimaryButton's content.
	 */
	val submitButton: @Composable BoxScope.() -> Unit = { Text("SUBMIT") }

	val nameLabel: @Composable () -> Unit = { Text("Name") }
	val birthDateLabel: @Composable () -> Unit = { Text("Birth Date") }
	val mobileLabel: @Composable () -> Unit = { Text("Mobile") }
	val emailLabel: @Composable () -> Unit = { Text("Email") }
	val addressLabel: @Composable () -> Unit = { Text("Address") }
	val annualIncomeLabel: @Composable () -> Unit = { Text("Annual Income") }
	val sumAssuredLabel: @Composable () -> Unit = { Text("Sum Assured") }
	val policyTenureLabel: @Composable () -> Unit = { Text("Policy Tenure") }

	val coverTillLabel: @Composable () -> Unit = { Text("Cover Till") }
	val premiumPayingTermLabel: @Composable () -> Unit = { Text("Premium Paying Term") }
	val basicPremiumLabel: @Composable () -> Unit = { Text("Basic Premium") }
	val gstLabel: @Composable () -> Unit = { Text("GST") }
	val totalPremiumLabel: @Composable () -> Unit = { Text("Total Premium") }

	// Renders the screen with a default, empty state
	val lifeSummaryPreview: @Composable () -> Unit = {
		LifeSummaryScreen(LifeSummaryState())
	}
}
