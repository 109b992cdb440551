package com.minonia.android.userprofileux.customview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.minonia.android.attributes.Attributes
import com.tracfone.simple.cloud.R

/**
 * A customization of the ImageView class that creates an oval display
 * having the initials of the user, overlaying a circle applied to a
 * rectangular bounding box.
 */
@Suppress("REDUNDANT_VISIBILITY_MODIFIER")
public class CircleImageView : AppCompatImageView {

    /**
     * Default used until setUserProfile replaces it. It is scaled by scaledDensity, so it acts as
     * sp.
     */
    private var textSize: Float = 20f // Font point size.

    /**
     * Read by InitialsDrawable.draw. It is set only in the non-blank branch of setUserProfile,
     * which also installs that drawable.
     */
    lateinit var text: String

    private lateinit var rectF: RectF

    private lateinit var clipPath: Path

    var avatarDrawable: Drawable? = null

    /**
     * Paints for the circle and the text to display on the circle.
     */
    lateinit var paint: Paint
    lateinit var textPaint: TextPaint

    public constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        applyAttributes(attrs)
        initPaints()
    }

    public constructor(context: Context, attrs: AttributeSet, defStyle: Int) :
        super(context, attrs, defStyle) {
        applyAttributes(attrs)
        initPaints()
    }

    /**
     * The styled attributes are obtained and recycled at once; no value is read from them.
     */
    private fun applyAttributes(attrs: AttributeSet) =
        context.theme.obtainStyledAttributes(
            attrs,
            Attributes.ATTRIBUTES,
            0,
            0
        ).recycle()

    @SuppressLint("ObsoleteSdkInt")
    private fun initPaints() {
        rectF = RectF()
        clipPath = Path()
        val dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.profile_image_dimension)

        val scale = context.resources.displayMetrics.density

        // circle background color
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        // With scaledDensity 2.0, 20 gives 40px.
        textPaint.textSize = textSize * resources.displayMetrics.scaledDensity
    }

    /**
     * Displays the text and the surrounding circle, or the default avatar image
     * when a name is blank.
     * @param userProfile Profile information containing text and a font size and a
     * background color.
     */
    fun setUserProfile(userProfile: UserProfile) {
        // The blank check also keeps first() below from throwing. Names such as "  " fall back to
        // the avatar resource.
        if (userProfile.firstName.trim().isNotEmpty() && userProfile.lastName.trim().isNotEmpty()) {
            textPaint.color = Color.WHITE
            paint.color = userProfile.color
            text = with(StringBuilder()) {
                append(userProfile.firstName.first().uppercaseChar())
                append(userProfile.lastName.first().uppercaseChar())
                toString()
            }
            textSize = userProfile.textSize
            textPaint.textSize = textSize * resources.displayMetrics.scaledDensity
            // The drawable reads text and paints from this view when it draws, so later changes
            // show on the next invalidate.
            avatarDrawable = InitialsDrawable(this@CircleImageView)
            setImageDrawable(avatarDrawable)
            invalidate()
        } else {
            // onDraw still fills the circle with the current paint color behind this image.
            setImageResource(com.tracfone.simple.cloud.R.drawable.asset_avatar)
        }
    }

    override fun onDraw(canvas: Canvas) {
        // rectF comes from onMeasure. The radius uses only the height, so a wide view still gets a
        // centered circle.
        canvas.drawCircle(rectF.centerX(), rectF.centerY(), rectF.height() / 2, paint)
        clipPath.reset()
        clipPath.addCircle(
            rectF.centerX(),
            rectF.centerY(),
            rectF.height() / 2,
            Path.Direction.CW
        )
        // The clip must come before super.onDraw so the image is cut to the circle.
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // These are the spec sizes, which may differ from the final measured size under AT_MOST or
        // UNSPECIFIED.
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        rectF.set(
            0f,
            0f,
            width.toFloat(),
            height.toFloat()
        )
    }
}
