package ly.img.android.pesdk.backend.model.constant

/**
 * One state of a state list image: the android state attributes (e.g. android.R.attr.state_pressed) it is drawn for.
 */
class DrawableState(@JvmField val stateList: IntArray)
