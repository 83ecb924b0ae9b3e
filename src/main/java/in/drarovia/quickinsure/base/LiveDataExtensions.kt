package `in`.drarovia.quickinsure.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun LiveData<Boolean>.isTrue(): Boolean {
    // A LiveData that has never been set, or holds null, counts as false.
    return this.value ?: false
}

fun <T> LifecycleOwner.observeAll(vararg observables: LiveData<T>, onChange: (T) -> Unit) {
    observables.forEach { it.observe(this) { value -> onChange(value) } }
}

/**
 * observeAll in the form that takes the owner as its first argument.
 */
@JvmName("observeAllOf")
fun <T> observeAll(owner: LifecycleOwner, vararg observables: LiveData<T>, onChange: (T) -> Unit) =
    owner.observeAll(*observables, onChange = onChange)

fun LifecycleOwner.observeAllSignal(observables: Array<LiveData<Any?>>, onChange: () -> Unit) {
    observables.forEach { it.observe(this) { _ -> onChange() } }
}

fun <T> LiveData<T>.observeOnce(
    owner: LifecycleOwner, observer: Observer<T?>
) {
    observe(owner, object : Observer<T?> {
        override fun onChanged(t: T?) {
            observer.onChanged(t)
            // The observer is removed after the first delivery. If a value is already held, that
            // value is the one delivered once the owner becomes active.
            removeObserver(this)
        }
    })
}

/**
 * A null value leaves the LiveData untouched and returns null instead of true or false.
 */
fun <T> MutableLiveData<T>.trySetIfChanged(value: T?): Boolean? {
    return value?.let { setIfChanged(it) }
}

// The new value is set on the main thread; returns whether it differed from the current one.
fun <T> MutableLiveData<T>.setIfChanged(value: T): Boolean {
    // The comparison uses equals, so an equal but distinct object is not set again.
    return if (this.value != value) {
        CoroutineScope(Dispatchers.Main.immediate).launch {
            setValue(value)
        }
        true
    } else false
}

/**
 * setIfChanged in the form that takes the LiveData as its first argument.
 */
@JvmName("setValueIfChanged")
fun <T> setIfChanged(data: MutableLiveData<T>, value: T): Boolean =
    LiveDataExtensions.setIfChanged(data, value)

/**
 * observeAll in the form that takes the owner as its first argument.
 */
@JvmName("observeAllOf")
fun <T> observeAll(owner: LifecycleOwner, data: LiveData<T>, onChange: (T) -> Unit) =
    LiveDataExtensions.observeAll(owner, data, onChange)

/**
 * The helpers above as plain calls on one name, the way the screens (Kotlin and Java) call them.
 */
object LiveDataExtensions {

    @JvmStatic
    fun isTrue(data: LiveData<out Boolean?>): Boolean = data.value ?: false

    @JvmStatic
    fun <T> observeAll(owner: LifecycleOwner, data: LiveData<T>, onChange: (T) -> Unit) {
        data.observe(owner) { value -> onChange(value) }
    }

    @JvmStatic
    fun <T> observeAll(owner: LifecycleOwner, observables: Array<out LiveData<T>>, onChange: (T) -> Unit) {
        observables.forEach { observeAll(owner, it, onChange) }
    }

    @JvmStatic
    fun <T> setIfChanged(data: MutableLiveData<T>, value: T): Boolean {
        return if (data.value != value) {
            CoroutineScope(Dispatchers.Main.immediate).launch {
                data.setValue(value)
            }
            true
        } else false
    }

    @JvmStatic
    fun <T> trySetIfChanged(data: MutableLiveData<T>, value: T?): Boolean? {
        return value?.let { setIfChanged(data, it) }
    }

    /**
     * Sets the value even when it equals the current one, so observers hear it again.
     */
    @JvmStatic
    fun <T> updateValue(data: MutableLiveData<T>, value: T) {
        data.value = value
    }
}

/**
 * updateValue as an extension: sets the value even when it equals the current one.
 */
fun <T> MutableLiveData<T>.update(value: T) = LiveDataExtensions.updateValue(this, value)
