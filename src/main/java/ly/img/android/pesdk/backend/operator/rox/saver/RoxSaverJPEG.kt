package ly.img.android.pesdk.backend.operator.rox.saver

import android.graphics.Bitmap
import android.opengl.GLES20
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.OutputStream
import ly.img.android.IMGLY
import ly.img.android.opengl.canvas.GlRect
import ly.img.android.opengl.programs.GlProgramShapeDraw
import ly.img.android.opengl.programs.GlProgramShiftOrderAndConvertToYUV
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.decoder.Decoder
import ly.img.android.pesdk.backend.exif.Exify
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.state.EditorSaveState
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.LoadSettings
import ly.img.android.pesdk.backend.model.state.PhotoEditorSaveSettings
import ly.img.android.pesdk.backend.model.state.ProgressState
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.operator.rox.RoxSaveOperation
import ly.img.android.pesdk.ui.transform.ColorTransforms
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt
import kotlin.math.sqrt

/** A chunk saver implementation that is supporting to save an image as JPEG. */
class RoxSaverJPEG(saveOperation: RoxSaveOperation) : AbstractRoxSaver(saveOperation) {
  // region - TRANSIENT VALUES
  // these values are recreated in every export
  private var jpegQuality: Int = 0

  private var imageWidth: Int = 0
  private var imageHeight: Int = 0
  private var tileWidth: Int = 0
  private var tileHeight: Int = 0

  private var columnCount: Int = 0
  private var rowCount: Int = 0
  private var previewScale: Float = 1f

  private var chunkCount: Int = 0

  private var isSmallImage: Boolean = false
  private var tempFile: File? = null

  private lateinit var cropRect: MultiRect
  private lateinit var outputStream: OutputStream

  /**
   * A scratch buffer shared by all native write and read calls.
   */
  private val chunkBuffer: ByteArray = ByteArray(8 * 1024)

  // endregion

  // region - LAZY STATE REFERENCES
  private val transformSettings by lazy {
    stateHandler.getStateSafe(TransformSettings::class.java)
  }

  private val saveSettings by lazy {
    stateHandler.getStateSafe(PhotoEditorSaveSettings::class.java)
  }
  private val editorSaveState by lazy {
    stateHandler.getStateSafe(EditorSaveState::class.java)
  }
  private val progressState by lazy {
    stateHandler.getStateSafe(ProgressState::class.java)
  }
  private val editorShowState by lazy {
    stateHandler.getStateSafe(EditorShowState::class.java)
  }
  private val loadSettings by lazy {
    stateHandler.getStateSafe(LoadSettings::class.java)
  }

  // endregion

  // region - LAZY GL RESOURCES
  private val prepareTexture: GlFrameBufferTexture by AbstractRoxSaver.LazyGlResource {
    // Starts at 1x1 and is resized for every chunk.
    GlFrameBufferTexture(1, 1)
  }
  private val previewChunkRect: GlRect by AbstractRoxSaver.LazyGlResource {
    GlRect()
  }
  private val previewTexture: GlFrameBufferTexture by AbstractRoxSaver.LazyGlResource {
    GlFrameBufferTexture(1, 1)
  }
  private val colorShiftGlProgram: GlProgramShiftOrderAndConvertToYUV by AbstractRoxSaver.LazyGlResource {
    GlProgramShiftOrderAndConvertToYUV()
  }
  private val shapeDraw: GlProgramShapeDraw by AbstractRoxSaver.LazyGlResource {
    GlProgramShapeDraw()
  }
  // endregion

  override fun interruptChunkBench() {
  }

  override fun startChunkBench() {
  }

  override fun processChunk(chunkIndex: Int): ProcessResult {
    // Chunks are numbered row by row: index 7 with 3 columns is row 2, column 1.
    val yIndex = chunkIndex / columnCount
    val xIndex = chunkIndex % columnCount

    val chunkWidth = tileWidth * previewScale
    val chunkHeight = tileHeight * previewScale
    // Offsets are in source coordinates, so tile sizes are scaled by previewScale before adding
    // the crop origin.
    val left = chunkWidth * xIndex + cropRect.left
    val top = chunkHeight * yIndex + cropRect.top

    val chunkSourceRect = MultiRect.obtain(
      left,
      top,
      left + chunkWidth,
      top + chunkHeight
    )

    // read the source chunk rect
    val sourceChunk = requestTile(chunkSourceRect, previewScale)

    // flip the source rect vertically and pass it to the preview chunk rect, clipped by the crop rect
    previewChunkRect.also {
      chunkSourceRect.flipVertical()
      it.draw(chunkSourceRect, null, cropRect)
      // The rect is returned to its pool once the tile request and the draw have used it.
      chunkSourceRect.recycle()
    }

    // Without a tile yet, nothing is written and INIT_PHASE is reported.
    return if (sourceChunk == null) {
      ProcessResult.INIT_PHASE
    } else if (isSmallImage) {
      // small images do not need to be color-shifted
      // also we do not need the preview-texture in this case
      prepareTexture.also {
        // A small image is one chunk, compressed as a whole by Bitmap.compress into the temp file
        // stream.
        it.drawTexture(sourceChunk, imageWidth, imageHeight)

        val bitmap = it.bitmap
        bitmap.compress(Bitmap.CompressFormat.JPEG, jpegQuality, outputStream)
      }
      ProcessResult.DONE
    } else {

      // color-shift the chunk into the prepare texture
      prepareTexture.also {
        // Width and height are swapped here to match the swapped order in which the chunk is read
        // back.
        it.setSize(tileHeight, tileWidth)
        try {
          it.attach(true)
          colorShiftGlProgram.also { program ->
            program.use()
            program.draw(sourceChunk)
            program.unuse()
          }
        } catch (e: Exception) {
          e.printStackTrace()
        } finally {
          it.detach()
        }
      }

      // Draw a complete preview of the current chunk.
      previewTexture.also {
        it.setSize(editorShowState.canvasWidth, editorShowState.canvasHeight)
        try {
          it.attach(false)
          previewChunkRect.useProgram(shapeDraw)
          shapeDraw.draw(sourceChunk)
          previewChunkRect.bind()
          previewChunkRect.unbind()
        } catch (e: Exception) {
          e.printStackTrace()
        } finally {
          it.detach()
        }
      }
      // Progress counts chunks, so the last chunk reports chunkCount of chunkCount.
      progressState.updateProgress(0, chunkCount.toLong(), (chunkIndex + 1).toLong())
      updatePreviewTexture(previewTexture)

      // Bind the frame-buffer and read the chunk in swapped order
      prepareTexture.also {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, it.getFrameBufferId())
        it.getViewport().setSize(it.width, it.height)
        GLES20.glFinish() // to be sure that everything is rendered
        readChunkInSwappedOrder(outputStream,chunkBuffer)
        // Reads and clears any pending GL error; the result is not used.
        GLES20.glGetError()
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        it.getViewport().reset()
      }
      // Only the last chunk finishes the export.
      if (chunkIndex < (chunkCount - 1)) {
        ProcessResult.PROCESSING
      } else {
        ProcessResult.DONE
      }
    }
  }


  override fun startExport() {
    // make sure the native library is loaded
    lazyLoadNativeLib
    // Setup some chunk values
    cropRect = transformSettings.getCropRectForTransformation(
      transformSettings.getTransformation()
    )
    // budget used to calculate the number of rows
    val timeBudget = ColorTransforms.getTimeBudget() / 5

    // The GL limit is queried only once and cached in GlTexture for later exports.
    if (GlTexture.maxTextureSize == 0) {
      val textureSize = IntArray(1)
      GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, textureSize, 0)
      GlTexture.maxTextureSize = textureSize[0]
      GlTexture.clampTextureSize(Math.min(GlTexture.maxTextureSize, GlTexture.maxTextureHeight))
    }
    val getMaxTextureSize = GlTexture.maxTextureSize

    // Largest square side whose diagonal fits the texture limit. For a limit of 4096:
    // floor(sqrt(4096 * 4096 / 2)) = 2896.
    val maxTextureSize = floor(sqrt(getMaxTextureSize * getMaxTextureSize / 2.0))

    // Half of that side caps the tile size. For 4096 this gives 1448, used as the column width
    // target and the tile height limit.
    val d = maxTextureSize / 2

    jpegQuality = saveSettings.jpegQuality
    if (transformSettings.effectiveAspect.isValid) {
      imageWidth = transformSettings.effectiveAspect.width
      imageHeight = transformSettings.effectiveAspect.height
      // Source pixels per output pixel. A crop 2000 px wide exported at 1000 px gives 2.0.
      previewScale = cropRect.width().roundToInt().toFloat() / imageWidth
    } else {
      imageWidth = cropRect.width().roundToInt()
      imageHeight = cropRect.height().roundToInt()
      previewScale = 1f
    }

    // If either side is under 64 px, tiling is skipped.
    isSmallImage = imageWidth < 64 || imageHeight < 64
    if (isSmallImage) {
      // no need for tiling small images
      // treat whole image as one chunk
      columnCount = 1
      rowCount = 1
      tileWidth = imageWidth
      tileHeight = imageHeight
    } else {
      // At least three columns. For a 4000 px wide image and d = 1448: ceil(2.76) = 3.
      columnCount = kotlin.math.max(ceil(imageWidth / d).toInt(), 3)
      // Rows grow with the image's byte size (4 bytes per pixel) over the time budget, never fewer
      // than 3.
      rowCount = kotlin.math.max(ceil(imageWidth * imageHeight * 4.0 / timeBudget).toInt(), 3)

      tileHeight = ceil(imageHeight / rowCount.toFloat()).toInt()
      if (imageWidth % 8 == 0) {
        tileWidth = ceil(imageWidth / columnCount.toFloat()).toInt()

        // round the tile height up to a multiple of 8
        tileHeight += (8 - (tileHeight % 8)) % 8
      } else {
        tileWidth = ceil(imageWidth / columnCount.toFloat()).toInt()
        // round the tile height up to a multiple of 64
        tileHeight += (64 - (tileHeight % 64)) % 64

        // keep the tile height within the limit
        if (tileHeight > d) tileHeight -= 64
      }
    }

    chunkCount = rowCount * columnCount

    if (!isSmallImage) {
      // The native header goes to a temp file first, so that it can be combined with the EXIF data
      // into the final output.
      val temp = createTempFile()

      // setup JPEG header
      FileOutputStream(temp).use { fos ->
        writeHeader(fos, chunkBuffer, imageWidth, imageHeight, tileWidth, tileHeight, jpegQuality)
      }

      // open the header file again to copy it together with the EXIF data
      FileInputStream(temp).use { fis ->

        // remove orientation exif flag, so it does not rotate the image
        val exif = saveSettings.exifMode
        exif.setValue(Exify.TAG.ORIENTATION, 1 /* No rotation */.toShort())

        // create final outputStream from the output uri
        outputStream = IMGLY.getAppContext().contentResolver.openOutputStream(editorSaveState.outputUri!!) ?: return

        Decoder.getInputStream(loadSettings.source).use {
          exif.writeExif(it, fis, outputStream, false)
        }
      }
      // The header now lives in outputStream, which stays open for the chunks and is closed in
      // finishingExport.
      temp.delete()
    } else {
      // exif data of small images is written in finishingExport, where the temp-file is copied to the output
      tempFile = createTempFile()
      // Bitmap.compress writes here, because EXIF can only be added after the whole JPEG exists.
      outputStream = FileOutputStream(tempFile)
    }
  }

  override fun finishingExport() {
    if (isSmallImage) {
      // The temp file must be closed before it is read back for the EXIF copy.
      outputStream.close()

      // write exif data
      // remove orientation exif flag, so it does not rotate the image
      val exif = saveSettings.exifMode
      exif.setValue(Exify.TAG.ORIENTATION, 1 /* No rotation */.toShort())

      // create final outputStream from the output uri
      val fileOutputStream = IMGLY.getAppContext().contentResolver.openOutputStream(editorSaveState.outputUri!!)

      fileOutputStream.use {fos ->
        FileInputStream(tempFile).use { fis ->
          Decoder.getInputStream(loadSettings.source).use {
            exif.writeExif(it, fis, fos, true)
          }
        }
      }
      tempFile?.delete()
    } else {
      // The JPEG end marker is written only after the last chunk has been appended.
      writeEOF(outputStream, chunkBuffer)
      outputStream.flush()
      outputStream.close()
    }
  }

  companion object {
    // lazy so that the library is loaded on the first usage
    private val lazyLoadNativeLib by lazy { System.loadLibrary("native-jpeg") }
  }


  private external fun writeHeader(
    outputStream: OutputStream,
    buffer: ByteArray,
    imageWidth: Int,
    imageHeight: Int,
    tileWidth: Int,
    tileHeight: Int,
    jpegQuality: Int
  )
  private external fun readChunkInSwappedOrder(
    s: OutputStream,
    buffer: ByteArray
  )
  private external fun writeEOF(outputStream: OutputStream, buffer: ByteArray)
}
