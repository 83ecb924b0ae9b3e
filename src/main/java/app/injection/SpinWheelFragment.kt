/*
 * Runs a prize-wheel screen: a button press asks the shared view model to play, a stepping
 * rotation on the button shows progress, and a successful result spins the wheel to a segment
 * matching the returned reward. When the spin ends, confetti fires, the drawer bobs and the wheel
 * turns back, and then a result dialog shows. The view model is scoped to the activity and holds
 * the selected game, the coin, balance and spin counts, the spin-active flag and the last play.
 * The button's enabled state and header text are recomputed whenever any of those values change.
 */
package app.injection

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope

import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso

import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.observeAll
import `in`.drarovia.quickinsure.base.setIfChanged
import `in`.drarovia.quickinsure.model.referGame.PlayGameResponse
import `in`.drarovia.quickinsure.model.referGame.PlayGameResponseData
import `in`.drarovia.quickinsure.v2.viewmodels.referGame.ReferGameViewModel

import app.binding.GuidelineBinding2 as DefaultResultBinding
import app.binding.GuidelineBinding
import com.plattysoft.leonids.ParticleSystem as ConfettiBuilder
import com.squareup.picasso.Callback as ImageLoadCallback
import resource.Resource

import kotlin.random.Random

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SpinWheelFragment : HiltFragment() {
    private lateinit var binding: GuidelineBinding
    private var spinJob: Job? = null
    private val referGameViewModel: ReferGameViewModel by createViewModelLazy(ReferGameViewModel::class, {
        this.requireActivity().viewModelStore
    }, {
        this.requireActivity().defaultViewModelCreationExtras
    }, {
        this.requireActivity().defaultViewModelProviderFactory
    })

    /**
     * Each call gets a new source from the view model and observes it with this fragment as owner.
     * On success the loading job is cancelled directly, not through stopLoadingSpin, so
     * isSpinActive stays true and the button stays disabled until the bob animation ends.
     */
    private fun playGame() = observeAll(this, referGameViewModel.playGame()) { resource ->
        when (resource.status) {
            Resource.ResourceStatus.LOADING -> startLoadingSpin()
            Resource.ResourceStatus.SUCCESS -> {
                spinJob?.cancel(); binding.buttonView.rotation = 0f
                (resource.data as PlayGameResponse?)?.data?.apply { selectRewardAndSpin(this) } ?: apply{ stopLoadingSpin(); showSnackBar(binding.root, getString(R.string.something_went_wrong)) }
            }
            Resource.ResourceStatus.ERROR -> resource.error.apply { stopLoadingSpin(); showSnackBar(binding.root, message) }
            else -> {}
        }
    }

    /**
     * Returns early if the host activity is closing. Pushing spins_left and total_coins_earned
     * into the view model makes the observers in setUpViews refresh the spin button.
     */
    private fun showResultDialog() {
        if (baseActivity.isFinishing || baseActivity.isDestroyed) return
        val dialog = Dialog(baseActivity, R.style.AppTheme_FullscreenDialog)
        val dialogBinding = DefaultResultBinding.inflate(baseActivity.layoutInflater)
        dialog.setContentView(dialogBinding.root)

        referGameViewModel.lastPlay?.apply {
            spins_left?.let { referGameViewModel.spinsLeft.setIfChanged(it.toInt()) }
            total_coins_earned?.let {referGameViewModel.coinsLeft.setIfChanged(it.toInt()) }
            // Capitalises only the first character, for example "cash" becomes "Cash".
            dialogBinding.titleText.text = reward_type?.replaceFirstChar { if (it.isLetter()) it.uppercaseChar() else it }
            dialogBinding.primaryButton.setOnClickListener { dismissDialog(dialog, it) }
            // A cash reward, matched without regard to case, picks the success art and colour; any
            // other type picks the failure set.
            val isCash = "cash".equals(reward_type, true)
            dialogBinding.logo.setImageResource(if (isCash) R.drawable.img_success else R.drawable.img_failure)
            dialogBinding.contentLayout.setBackgroundResource(if (isCash) R.drawable.result_card_bg_success else R.drawable.result_card_bg_failure)
            val reward = reward
            // For cash the currency symbol follows the amount, so a reward of 50 shows as 50 and
            // then the symbol.
            dialogBinding.subtitleText.text = if (isCash) "${reward?.toString()}${getString(R.string.rupees_symbol)}" else reward?.toString()
            try {
                val color =ContextCompat.getColor(baseActivity, if (isCash) R.color.success else R.color.failure)
                dialogBinding.footerText.setTextColor(color)
                dialogBinding.titleText.setTextColor(color)
            }catch (e:Exception){}
        }
        dialog.show()
    }

    private fun dismissDialog(dialog: Dialog, view: View) { if (dialog.isShowing) dialog.dismiss() }

    /**
     * The integer segment angle sets where the wheel stops. With 8 segments the angle is 45 and
     * the offset range is -17 to 16. With selectedIndex 2 this gives base = 360 - 90 + offset,
     * which lies between 253 and 286.
     */
    private fun animateSpin(totalSegments: Int, selectedIndex: Int) {
        val segmentAngle = 360 / totalSegments
        val random   = Random
        // land inside the selected segment, away from its edges
        val base     = 360 - (selectedIndex * segmentAngle) + random.nextInt( - (segmentAngle / 2) + 5,(segmentAngle / 2) - 5)
        // The end value adds five full turns plus 0 to 24 more. Because onRotationUpdate applies
        // modulo 360, the wheel settles at base.
        val spinAnim = ValueAnimator.ofFloat(0f, (base + 360 * 5 + 360 * random.nextInt(25)).toFloat()).apply { addUpdateListener { onRotationUpdate(it) } }
        // Lasts 7000 to 10999 ms and slows towards the end with a deceleration factor of 2.
        val spinSet  = AnimatorSet().apply { playSequentially(spinAnim); duration = 7000 + random.nextInt(4000).toLong(); interpolator = DecelerateInterpolator(2f) }
        val arrowSet = ValueAnimator.ofFloat(base.toFloat(), 0f).apply { duration = 1500; addUpdateListener{onArrowUpdate(it)} }
        // REVERSE with repeatCount 3 makes four 300 ms passes, moving 0 to 20 to 0 to 20 to 0, so
        // the drawer ends where it began.
        val bobAnimSet = ValueAnimator.ofFloat(0f, 20f).apply { repeatMode = ValueAnimator.REVERSE; repeatCount = 3; duration = 300; addUpdateListener{onTranslationUpdate(it)}
        // This end listener runs after the bob but before arrowSet, so the dialog opens while the
        // wheel is still turning back to 0.
        addListener(object : Animator.AnimatorListener { override fun onAnimationStart(animation: Animator) {}; override fun onAnimationEnd(animation: Animator) {stopLoadingSpin(); showResultDialog() }; override fun onAnimationCancel(animation: Animator) {}; override fun onAnimationRepeat(animation: Animator) {} }) }
        val reverseSet = AnimatorSet().apply { playSequentially(bobAnimSet, arrowSet) }
        // Order after the spin: confetti, then the bob, then the wheel rotating from base back to
        // 0 over 1500 ms.
        spinSet.addListener(object : Animator.AnimatorListener { override fun onAnimationStart(animation: Animator) {}; override fun onAnimationEnd(animation: Animator) {showRewardConfetti(); reverseSet.start() }; override fun onAnimationCancel(animation: Animator) {}; override fun onAnimationRepeat(animation: Animator) {} })
        spinSet.start()
    }

    /**
     * Collects the indexes of segments whose type matches and, unless match_any_reward is true,
     * whose value matches too. One is chosen at random, so for rewards [cash 10, coins 5, cash 10]
     * and a cash 10 result, either index 0 or index 2 is used.
     */
    private fun selectRewardAndSpin(data: PlayGameResponseData) {
        val matchingIndexes = (referGameViewModel.currentGameSelected.value?.rewards?.mapIndexedNotNull { index, reward ->
                    index.takeIf { reward.type == data.reward_type && (data.match_any_reward == true || reward.reward == data.reward) }
                }) ?: listOf<Int>()
        val selectedIndex = matchingIndexes.takeIf { it.isNotEmpty() }?.let { it[Random.nextInt(0, it.size)] }
        // No matching segment, including no selected game, ends loading and shows a generic error
        // instead of spinning.
        if (selectedIndex == null) { stopLoadingSpin(); showSnackBar(binding.root, getString(R.string.something_went_wrong)) }
        else {
            // Stored before the animation starts because the confetti and the result dialog both
            // read lastPlay.
            referGameViewModel.lastPlay = data
            val segmentCount = referGameViewModel.currentGameSelected.value!!.rewards!!.size
            animateSpin(segmentCount, selectedIndex)
        }
    }

    private fun onRotationUpdate(it: ValueAnimator) {
        (it.animatedValue as? Float)?.let { binding.imageView.rotation = it % 360f }
    }

    private fun onArrowUpdate(it: ValueAnimator) {
        binding.imageView.rotation = (it.animatedValue as? Float) ?: 0f
    }

    private fun onTranslationUpdate(it: ValueAnimator) {
        binding.drawerView.translationY = (it.animatedValue as? Float) ?: 0f
    }

    /**
     * Steps the button 22.5 degrees every 40 ms, so 16 steps make one turn of about 640 ms. The
     * loop runs until spinJob is cancelled or the lifecycle scope ends.
     */
    private fun startLoadingSpin() {
        referGameViewModel.isSpinActive.value = true; binding.menuButton.isEnabled = false
        spinJob = lifecycleScope.launch {
            var angle = 22.5f; while (true) { binding.buttonView.rotation = angle; angle = (angle + 22.5f) % 360; delay(40) }
        }
    }

    private fun stopLoadingSpin() {
        // Skips cancel when the job is already cancelled, for example after the success branch in
        // playGame.
        spinJob?.takeIf { !it.isCancelled }?.cancel()
        referGameViewModel.isSpinActive.value = false
        binding.menuButton.isEnabled = true
    }

    override fun shouldHaveOptionsMenu(): Boolean = false

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View = GuidelineBinding.inflate(layoutInflater, container, false).apply { binding = this }.root

    override fun setUpViews() {
        // Each game change disables the button until its wheel image loads. Picasso skips the
        // memory and network caches here, so the image is fetched fresh every time.
        observeAll(this, referGameViewModel.currentGameSelected) { data ->
            binding.menuButton.isEnabled = false
            data?.apply { Picasso.get().load(url).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).error(R.drawable.img_substract_error).into(binding.imageView, object : ImageLoadCallback { override fun onSuccess() { binding.menuButton.isEnabled = true; updateSpinButton()}; override fun onError(e: Exception) { showSnackBar(binding.root, getString(R.string.something_went_wrong)) } }) }
            updateSpinButton()
        }
        observeAll(this, referGameViewModel.coinsLeft) { updateSpinButton() }
        observeAll(this, referGameViewModel.minBalance) { updateSpinButton() }
        observeAll(this, referGameViewModel.spinsLeft) { updateSpinButton() }
        // Converts 75 dp to pixels and adds it to the action bar height; at a density of 2 and a
        // height of 112 this gives 262 px.
        observeAll(this, referGameViewModel.actionbarHeight) { height -> binding.mylayoutBorder.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (height + 75 * resources.displayMetrics.density).toInt()) }
        binding.menuButton.setOnClickListener { onSpinButtonClick(it) }
    }

    private fun onSpinButtonClick(view: View) = playGame()

    /**
     * Reasons are checked in a fixed order, so only the first one shown applies. With cost 10 and
     * 8 coins, the not-enough-coins text wins even when no spins are left. Missing values count as
     * 0.
     */
    fun updateSpinButton() {
        val selectedGame = referGameViewModel.currentGameSelected.value
        val spinCost = selectedGame?.cost ?: 0
        val spinsLeft = referGameViewModel.spinsLeft.value?.toInt() ?: 0
        val notEnoughQCoins = spinCost > (referGameViewModel.coinsLeft.value?.toInt() ?: 0)
        // Compares coins with the minimum balance, which is separate from the cost of one spin.
        val notEnoughBalance = (referGameViewModel.coinsLeft.value?.toInt() ?: 0) < (referGameViewModel.minBalance.value?.toInt() ?: 0)
        val noSpinsLeft = spinsLeft < 1
        val spinButtonText = selectedGame?.let { game -> "Play ${game.name} game for ${game.cost} Q-Coins" }
        val error = when {
            notEnoughQCoins -> getString(R.string.not_enough_qcoins)
            notEnoughBalance -> "You need at least ${referGameViewModel.minBalance.value?.toInt() ?: 0} coins to start playing games"
            noSpinsLeft -> getString(R.string.no_spins_left_message)
            else -> null
        }
        if (error == null) { binding.menuButton.isEnabled = true; binding.headerText.text = spinButtonText }
        else { binding.menuButton.isEnabled = false; binding.headerText.text = error }
    }

    /**
     * Fires two one-shot emitters, each with up to 80 particles that live for 1500 ms. The first,
     * at separator1, aims between 90 and 180 degrees; the second, at separator2, aims between 0
     * and 90. A loss sends 20 X icons from each emitter and a cash win sends 50 confetti pieces,
     * and any exception is only printed.
     */
    protected fun showRewardConfetti() {
        if (baseActivity.isFinishing || baseActivity.isDestroyed) return
        val isLoss = !"cash".equals(referGameViewModel.lastPlay?.reward_type, true)
        val particleCount = if(isLoss) 20 else 50
        val drawable = if(isLoss) R.drawable.ic_x else R.drawable.drawable_confetti_2
        val secondDrawable = if(!isLoss) R.drawable.drawable_confetti_3 else R.drawable.ic_x
        try {
            val confettiBuilder = ConfettiBuilder(baseActivity, 80, drawable, 1500).setSpeedModuleAndAngleRange(0f, 0.3f, 90, 180).setAcceleration(0.00005f, 90).setFadeOut(1500)
            confettiBuilder.oneShot(binding.separator1, particleCount)
            val secondConfettiBuilder = ConfettiBuilder(baseActivity, 80, secondDrawable, 1500).setSpeedModuleAndAngleRange(0f, 0.3f, 0, 90).setAcceleration(0.00005f, 90).setFadeOut(1500)
            secondConfettiBuilder.oneShot(binding.separator2, particleCount)
        }catch (e:Exception) { e.printStackTrace() }
    }
}
