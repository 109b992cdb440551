/*
 * Base for GL layers that adds a coalesced refresh and a registry of delegated values that are
 * computed on demand. scheduleRefresh() and the main-thread updateTask act as a gate: only one
 * refresh is in flight at a time, later calls only set pendingUpdate, and the task reopens the
 * gate and replays one refresh if any arrived meanwhile. Subclasses declare LazyValue properties
 * with by. These register themselves in lazyProperties and hold no value until compute() is
 * called.
 */
package ly.img.android.pesdk.backend.layer.base

import kotlin.reflect.KProperty
import ly.img.android.pesdk.backend.model.chunk.Transformation
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.utils.InputEvent
import ly.img.android.pesdk.utils.ThreadUtils

abstract class GlLayerBase constructor(stateHandler: StateHandler) : LayerBase(stateHandler) {

  /**
   * Volatile so that writes made by updateTask on the main thread are seen by callers of
   * scheduleRefresh on other threads.
   */
  @field:Volatile
  private var pendingUpdate = false

  protected val chunk: Transformation = editorShowState.computeCanvasTransformation()
  protected val isHeadlessRenderer by lazy { editorShowState.ground == null }

  open fun bindShowState(showState: EditorShowState) {
    val transformation = showState.computeCanvasTransformation()
    // Copies the fresh transformation into chunk, keeping the same chunk object, then recycles the
    // temporary.
    chunk.set(transformation)
    transformation.recycle()
  }

  abstract fun initialize(): Boolean

  object Uninitialized

  @field:Volatile
  private var attachPending = true

  private val updateTask = object : ThreadUtils.MainThreadRunnable() {
    override fun run() {
      attachPending = true
      if (pendingUpdate) {
        pendingUpdate = false
        scheduleRefresh()
      }
    }
  }

  open fun scheduleRefresh() {
    if (attachPending) {
      attachPending = false
      if (isEnabled2) {
        notifyStateChanged()
      }
      editorShowState.invalidatePreview()
      ThreadUtils.runOnMainThread(updateTask)
    } else {
      pendingUpdate = true
    }
  }

  protected val lazyProperties: MutableList<LazyValue<*>> = ArrayList()

  open class LazyValue<T : Any>(private val initializer: () -> T) {
    operator fun provideDelegate(thisRef: GlLayerBase, property: KProperty<*>): LazyValue<T> {
      thisRef.lazyProperties.add(this)
      return this
    }

    // Holds the Uninitialized marker until compute() runs. getValue must not be read before that,
    // because the cast would not yield a T.
    private var value: Any? = Uninitialized

    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = value as T

    fun compute() {
      value = initializer()
    }

    @Suppress("UNCHECKED_CAST")
    override fun toString() = (value as T).toString()
  }

  /** A GL object of the layer, built with the other lazy values before setup. */
  class GlObjectDelegate<T : Any>(initializer: () -> T) : LazyValue<T>(initializer)

  override fun onInput(event: InputEvent) {
  }

  override fun handleInput(event: InputEvent): Boolean = false

}
