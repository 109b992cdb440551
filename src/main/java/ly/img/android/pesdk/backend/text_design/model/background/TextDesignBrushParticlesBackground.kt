package ly.img.android.pesdk.backend.text_design.model.background

import com.tracfone.simple.cloud.R
import ly.img.android.pesdk.backend.decoder.ImageSource

/**
 * Class that initializes a particle background with brush particles
 */
class TextDesignBrushParticlesBackground : TextDesignParticlesBackground(
        images = listOf(
                ImageSource.create(R.drawable.imgly_text_design_particle_brush_01),
                ImageSource.create(R.drawable.imgly_text_design_particle_brush_02),
                ImageSource.create(R.drawable.imgly_text_design_particle_brush_03),
                ImageSource.create(R.drawable.imgly_text_design_particle_brush_04),
                ImageSource.create(R.drawable.imgly_text_design_particle_brush_05),
                ImageSource.create(R.drawable.imgly_text_design_particle_brush_06),
                ImageSource.create(R.drawable.imgly_text_design_particle_brush_07),
                ImageSource.create(R.drawable.imgly_text_design_particle_brush_08),
                ImageSource.create(R.drawable.imgly_text_design_particle_brush_09),
                ImageSource.create(R.drawable.imgly_text_design_particle_brush_10)
        ),
        particleSize = 0.06f)
