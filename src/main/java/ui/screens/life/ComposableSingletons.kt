/*
 * Supplies fixed composable content for the life insurance documents screen: plain text labels,
 * two section headers, and a preview that fills a LifeDocumentsState with sample entries and
 * renders LifeDocumentsScreen. Each lambda is an object property, so every caller shares one
 * instance.
 */
package ui.screens.life

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import pellarel.HorizontalHeader
import `in`.drarovia.quickinsure.model.add.AssetAttributes
import `in`.drarovia.quickinsure.model.life.LifeDocumentsState

object ComposableSingletons {
    val titleLambda: @Composable () -> Unit = {
        Text("LIFE INSURANCE")
    }

    val documentsLambda: @Composable () -> Unit = {
        Text("Documents")
    }

    /**
     * The RowScope receiver means this lambda can only be invoked inside a row scope.
     */
    val nextButtonLambda: @Composable RowScope.() -> Unit = {
        Text("NEXT")
    }

    /**
     * The LazyItemScope receiver lets it serve as an item block inside a lazy list.
     */
    val personalDocumentsLambda: @Composable LazyItemScope.() -> Unit = {
        HorizontalHeader("Personal Documents")
    }

    val incomeProofLambda: @Composable LazyItemScope.() -> Unit = {
        HorizontalHeader("Income Proof")
    }

    // Preview content: a state filled with sample document names
    val previewLambda: @Composable () -> Unit = {
        val state = LifeDocumentsState()
        for (name in arrayListOf("Aadhar Card", "PAN Card")) {
            state.personalDocuments.add(AssetAttributes(name))
        }
        for (name in arrayListOf("Salary Slip 1", "Salary Slip 2", "Salary Slip 3", "Bank Statement for 6 months")) {
            // The state's lists are filled before it reaches the screen, so the preview shows two
            // personal documents and four income-proof entries, in list order.
            state.incomeProof.add(AssetAttributes(name))
        }
        LifeDocumentsScreen(state = state)
    }
}
