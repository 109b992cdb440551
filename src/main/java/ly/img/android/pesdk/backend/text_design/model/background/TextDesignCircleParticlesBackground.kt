package ly.img.android.pesdk.backend.text_design.model.background

import com.tracfone.simple.cloud.R
import ly.img.android.pesdk.backend.decoder.ImageSource

/**
 * Class that initializes a particle background with circle particles
 */
class TextDesignCircleParticlesBackground : TextDesignParticlesBackground(
        images = listOf(
                ImageSource.create(R.drawable.imgly_text_design_particle_circle_01),
                ImageSource.create(R.drawable.imgly_text_design_particle_circle_02),
                ImageSource.create(R.drawable.imgly_text_design_particle_circle_03),
                ImageSource.create(R.drawable.imgly_text_design_particle_circle_04),
                ImageSource.create(R.drawable.imgly_text_design_particle_circle_05),
                ImageSource.create(R.drawable.imgly_text_design_particle_circle_06),
                ImageSource.create(R.drawable.imgly_text_design_particle_circle_07),
                ImageSource.create(R.drawable.imgly_text_design_particle_circle_08),
                ImageSource.create(R.drawable.imgly_text_design_particle_circle_09),
                ImageSource.create(R.drawable.imgly_text_design_particle_circle_10)
        ),
        particleSize = 0.06f)
