/*
 * Base for exports that run in slices: each doAChunkOfWork call runs processChunk steps until the
 * export is done or about 33 ms have passed. The first call initializes every LazyBlock in
 * creation order and then calls startExport. Each call wraps its loop in startChunkBench and
 * interruptChunkBench, and calls finishingExport once DONE is reported. Subclasses fetch source
 * pixels with requestTile and pass a preview back through updatePreviewTexture.
 */
package ly.img.android.pesdk.backend.operator.rox.saver

import android.os.SystemClock
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.brush.BrushUtils
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.PooledRecycler
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.model.state.manager.StateHandlerOwner
import ly.img.android.pesdk.backend.operator.rox.RoxSaveOperation
import ly.img.android.pesdk.backend.operator.rox.models.Request
import kotlin.reflect.KProperty

/**
 * This class makes it possible to run a chunk based export.
 * Every call to [doAChunkOfWork] will only work in a limited span of 33ms/30fps.
 */
abstract class AbstractRoxSaver(
    private var saveOperation: RoxSaveOperation) : StateHandlerOwner {

  override var stateHandler = saveOperation.stateHandler

  /**
   * Volatile, so a thread polling for completion sees the value written by the exporting thread.
   */
  @Volatile
  var isFinished = false
    private set

  var isStarted = false
    private set

  private var iterationStep = 0
  var lowPriority = false
  private val setupBlocks: MutableList<LazyBlock<*>> = mutableListOf()

  private var previewTexture: GlTexture? = null

  protected enum class ProcessResult {
    INIT_PHASE,
    PROCESSING,
    DONE
  }

  open fun bindStateHandler(stateHandler: StateHandler) = BrushUtils.attachStateHandler(this, stateHandler)

  fun doAChunkOfWork(): GlTexture? {
    if (!isStarted) {
      isStarted = true
      iterationStep = 0
      setupBlocks.forEach { it.initialize() }
      startExport()
    }
    startChunkBench()
    // Example: a slice started at uptime 1000 keeps looping while uptime is at most 1033; a step
    // that begins just before that may run past it.
    val finishTime = SystemClock.uptimeMillis() + 33
    // With lowPriority set, the loop runs exactly one step per call.
    do {
      when (processChunk(iterationStep)) {
        // INIT_PHASE leaves iterationStep unchanged, so the same step runs again on the next pass.
        ProcessResult.INIT_PHASE -> isFinished = false
        ProcessResult.PROCESSING -> iterationStep++
        ProcessResult.DONE -> {
          isFinished = true
        }
      }

    } while (!isFinished && !lowPriority && finishTime >= SystemClock.uptimeMillis())

    interruptChunkBench()

    if (isFinished) {
      finishingExport()
    }

    // Returns each preview texture at most once; clearing it makes later calls return null until
    // updatePreviewTexture is called again.
    return previewTexture.also { previewTexture = null }
  }

  abstract fun startExport()

  protected abstract fun processChunk(step: Int): ProcessResult

  abstract fun finishingExport()

  abstract fun startChunkBench()

  abstract fun interruptChunkBench()

  /**
   * Request a tile on the provided area / rect from the save operation.
   */
  fun requestTile(area: MultiRect, scale: Float = 1f): GlTexture? {
    // The shared recycler is recycled only after requestSourceAsTextureIfDone returns, so the
    // request obtained through it stays usable for that call.
    val pooledRecycler = PooledRecycler.sharedPool.obtain()

    return Request.obtainWithPool(pooledRecycler)
        .also {
          it.withRegion(area)
          it.withPreviewMode(false)
          it.withScale(scale)
        }
        .let(saveOperation::requestSourceAsTextureIfDone)
        .also {
          pooledRecycler.recycle()
        }
  }


  fun updatePreviewTexture(glTexture: GlTexture) {
    previewTexture = glTexture
  }

  companion object {
    private const val TARGET_PREVIEW_FPS = 30
  }

  object Uninitialized

  /** A GL object of a saver, created on first read in the GL thread that runs the export. */
  class LazyGlResource<T>(initializer: () -> T) : Lazy<T> by lazy(LazyThreadSafetyMode.NONE, initializer)

  /**
   * Registers itself in setupBlocks when created, so its initializer runs on the thread of the
   * first doAChunkOfWork call; it must only be read after that.
   */
  protected inner class LazyBlock<T : Any>(private val initializer: () -> T) {
    private var value: Any? = Uninitialized

    init {
      setupBlocks.add(this)
    }

    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
      return value as T
    }

    fun initialize() {
      this.value = initializer()
    }

    @Suppress("UNCHECKED_CAST")
    override fun toString(): String {
      return (value as T).toString()
    }
  }
}
