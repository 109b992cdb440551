package ly.img.android.pesdk.backend.text_design.model.background

import com.tracfone.simple.cloud.R
import ly.img.android.pesdk.backend.decoder.ImageSource

/**
 * Class that initializes a particle background with triangle particles
 */
class TextDesignTriangleParticlesBackground : TextDesignParticlesBackground(
        images = listOf(
                ImageSource.create(R.drawable.imgly_text_design_particle_triangle_01),
                ImageSource.create(R.drawable.imgly_text_design_particle_triangle_02),
                ImageSource.create(R.drawable.imgly_text_design_particle_triangle_03),
                ImageSource.create(R.drawable.imgly_text_design_particle_triangle_04),
                ImageSource.create(R.drawable.imgly_text_design_particle_triangle_05),
                ImageSource.create(R.drawable.imgly_text_design_particle_triangle_06),
                ImageSource.create(R.drawable.imgly_text_design_particle_triangle_07),
                ImageSource.create(R.drawable.imgly_text_design_particle_triangle_08),
                ImageSource.create(R.drawable.imgly_text_design_particle_triangle_09),
                ImageSource.create(R.drawable.imgly_text_design_particle_triangle_10)
        )
)
