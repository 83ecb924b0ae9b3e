package app.particles

import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.core.animation.doOnEnd
import androidx.core.content.ContextCompat
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random

/**
 * A burst of confetti over the activity: pieces of the given drawable stream out of a view, fly
 * off at a random speed and angle within the set ranges, are pulled along by an acceleration and
 * fade away; at most [maxParticles] are on screen, each for the time to live.
 */
class ConfettiBuilder(
    private val activity: Activity,
    private val maxParticles: Int,
    drawableRes: Int,
    private var timeToLive: Long
) {
    private val drawable: Drawable? = ContextCompat.getDrawable(activity, drawableRes)
    private var minSpeed = 0f
    private var maxSpeed = 0f
    private var minAngle = 0
    private var maxAngle = 360
    private var acceleration = 0f
    private var accelerationAngle = 90

    private class Particle(val x: Float, val y: Float, val vx: Float, val vy: Float, val born: Long)

    /** Speeds in pixels per millisecond, angles in degrees (0 is right, 90 is down). */
    fun setSpeed(minSpeed: Float, maxSpeed: Float, minAngle: Int, maxAngle: Int) = apply {
        this.minSpeed = minSpeed
        this.maxSpeed = maxSpeed
        this.minAngle = minAngle
        this.maxAngle = maxAngle
    }

    /** The pull on the fading pieces: pixels per square millisecond toward the angle in degrees. */
    fun setFadeOut(acceleration: Float, angle: Int) = apply {
        this.acceleration = acceleration
        this.accelerationAngle = angle
    }

    fun setTimeToLive(timeToLive: Long) = apply { this.timeToLive = timeToLive }

    /** Streams pieces out of the centre of [emitter], so many a second, for the time to live. */
    fun streamFrom(emitter: View?, particlesPerSecond: Int) {
        val parent = activity.window?.decorView as? ViewGroup ?: return
        val image = drawable ?: return
        if (emitter == null) return
        val location = IntArray(2)
        emitter.getLocationInWindow(location)
        val originX = location[0] + emitter.width / 2f
        val originY = location[1] + emitter.height / 2f
        val particles = ArrayList<Particle>()
        val ax = acceleration * cos(Math.toRadians(accelerationAngle.toDouble())).toFloat()
        val ay = acceleration * sin(Math.toRadians(accelerationAngle.toDouble())).toFloat()
        val size = image.intrinsicWidth.coerceAtLeast(1) to image.intrinsicHeight.coerceAtLeast(1)
        var now = 0L
        val overlay = object : View(activity) {
            override fun onDraw(canvas: Canvas) {
                for (p in particles) {
                    val t = (now - p.born).toFloat()
                    if (t < 0 || t > timeToLive) continue
                    val x = p.x + p.vx * t + ax * t * t / 2
                    val y = p.y + p.vy * t + ay * t * t / 2
                    image.setBounds(x.toInt(), y.toInt(), x.toInt() + size.first, y.toInt() + size.second)
                    image.alpha = (255 * (1 - t / timeToLive)).toInt().coerceIn(0, 255)
                    image.draw(canvas)
                }
            }
        }
        parent.addView(overlay, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = timeToLive * 2
            addUpdateListener {
                now = currentPlayTime
                val wanted = (now * particlesPerSecond / 1000).toInt()
                while (now < timeToLive && particles.size < minOf(wanted, maxParticles)) {
                    val speed = minSpeed + Random.nextFloat() * (maxSpeed - minSpeed)
                    val angle = Math.toRadians((minAngle + Random.nextInt(maxAngle - minAngle + 1)).toDouble())
                    particles.add(Particle(originX, originY, speed * cos(angle).toFloat(), speed * sin(angle).toFloat(), now))
                }
                overlay.invalidate()
            }
            doOnEnd { parent.removeView(overlay) }
            start()
        }
    }
}
