/*
 * Holds Compose UI pieces as lambda values in a single object, so each is built once and the same
 * instance is passed wherever it is used. Small slot lambdas supply labels, icons and a styled
 * snackbar. sheetContent wires fixed insurer and product lists into HealthOfflineSheet and keeps
 * both selections in remembered state that the selection callbacks write back to.
 */
package app.health.offlinesheet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import `in`.drarovia.quickinsure.model.health.HealthInsurerEntity
import `in`.drarovia.quickinsure.model.health.HealthProductEntity
import kotlinx.coroutines.delay

object HealthSheetLambdas {

    val errorLabel: @Composable () -> Unit = {
        Text("Error", style = MaterialTheme.typography.headlineSmall)
    }

    /**
     * Reuses errorLabel as the Surface content, so the heading text is defined in one place.
     */
    val errorSheet: @Composable () -> Unit = {
        Surface(content = errorLabel)
    }

    val searchInsurerButton: @Composable () -> Unit = {
        Text("Search Insurer")
    }

    val clearInsurerButton: @Composable () -> Unit = {
        Icon(Icons.Default.Clear, "Clear insurer")
    }

    /**
     * The RowScope receiver matches the content slot type that Material 3 buttons take, unlike the
     * plain lambdas around it.
     */
    val retryButton: @Composable RowScope.() -> Unit = {
        Text("Retry")
    }

    val closeIcon: @Composable () -> Unit = {
        Icon(Icons.Default.Close, "Close")
    }

    val searchProductButton: @Composable () -> Unit = {
        Text("Search Product")
    }

    /**
     * Both clear icons use Icons.Default.Clear and differ only in their content description, which
     * is what screen readers announce.
     */
    val clearProductsButton: @Composable () -> Unit = {
        Icon(Icons.Default.Clear, "Clear products")
    }

    /**
     * Renders the given SnackbarData as a padded Snackbar on the primary colour, with text and
     * action colours all set to onPrimary so they stay readable against that container.
     */
    val searchField: @Composable (SnackbarData) -> Unit =
        {
            Snackbar(
                it,
                modifier = Modifier.padding(4.dp),
                containerColor = MaterialTheme.colorScheme.primary,
                contentColor = MaterialTheme.colorScheme.onPrimary,
                actionContentColor = MaterialTheme.colorScheme.onPrimary,
                actionColor = MaterialTheme.colorScheme.onPrimary,
                shape = MaterialTheme.shapes.medium
            )
        }

    /**
     * Both selections start as null and survive recomposition through remember. Each select
     * callback replaces the stored value, which recomposes this lambda and passes the new choice
     * to HealthOfflineSheet. onSubmit must be a suspend lambda because it calls delay; after two
     * seconds it yields the string "Something went wrong".
     */
    val sheetContent: @Composable () -> Unit = {

        var selectedInsurerState = remember { mutableStateOf<HealthInsurerEntity?>(null) }
        val selectedInsurer = selectedInsurerState.value
        
        val healthInsurers =
            listOf(
                HealthInsurerEntity(name = "Star Health"),
                HealthInsurerEntity(name = "HDFC Ergo"),
                HealthInsurerEntity(name = "ICICI Lombard"),
                HealthInsurerEntity(name = "Reliance General"),
                HealthInsurerEntity(name = "Max Bupa"),
                HealthInsurerEntity(name = "Bajaj Allianz"),
                HealthInsurerEntity(name = "Aditya Birla")
            )

        val healthProducts =
            listOf(
                HealthProductEntity("Health Guard"),
                HealthProductEntity("Health Guard Plus"),
                HealthProductEntity("Health Guard Premium"),
                HealthProductEntity("Health Guard Premium Plus"),
                HealthProductEntity("Health Guard Ultimate")
            )

        var selectedProductState = remember { mutableStateOf<HealthProductEntity?>(null) }
        val selectedProduct = selectedProductState.value

        HealthOfflineSheet(
            insurers = healthInsurers,
            selectedInsurer = selectedInsurer,
            onInsurerSelect = { selectedInsurerState.value = it },
            products = healthProducts,
            selectedProduct = selectedProduct,
            onProductSelect = { selectedProductState.value = it },
            onSubmit = {
                // Reports a failure after a short delay
                delay(2000)
                "Something went wrong"
            }
        )
    }

}
