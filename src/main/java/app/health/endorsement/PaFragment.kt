/*
 * Hosts a static layout and passes result code 3 from activities it launches up to its host
 * activity, then closes that activity.
 */
package app.health.endorsement

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import `in`.drarovia.quickinsure.R

class PaFragment: Fragment() {
    companion object {
        fun newInstance(): Fragment {
            return PaFragment()
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The options menu is enabled here, once the view state has been restored.
        setHasOptionsMenu(true)

        Log.e("--------PA FRAGMENT", "in PA FRAGMENT")

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.activity_pa, container, false)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 3 is passed on; setting it on the host before finish lets the same code
        // reach the caller further up the chain.
        if(resultCode==3) {
                activity?.setResult(3)
                activity?.finish()
        }
    }
}
