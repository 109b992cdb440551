precision mediump float;
uniform sampler2D u_image;
uniform mat4 u_colorMatrix;
uniform vec4 u_colorOffset;
// Local contrast: 0.0 keeps the image, positive values sharpen the mid tones, negative soften them.
uniform float u_clarity;
// The image size in pixels, or the size of one pixel in texture units.
uniform vec2 u_pixelDimension;
varying vec2 v_texCoord;

void main() {
    vec2 px = u_pixelDimension.x > 1.0 ? 1.0 / u_pixelDimension : u_pixelDimension;
    vec4 color = texture2D(u_image, v_texCoord);
    vec3 blur = vec3(0.0);
    for (float x = -1.0; x <= 1.0; x += 1.0) {
        for (float y = -1.0; y <= 1.0; y += 1.0) {
            blur += texture2D(u_image, v_texCoord + vec2(x, y) * px * 3.0).rgb;
        }
    }
    blur /= 9.0;
    float lum = dot(color.rgb, vec3(0.299, 0.587, 0.114));
    float midTones = 1.0 - abs(lum * 2.0 - 1.0);
    color.rgb = clamp(color.rgb + (color.rgb - blur) * u_clarity * midTones, 0.0, 1.0);
    gl_FragColor = clamp(color * u_colorMatrix + u_colorOffset, 0.0, 1.0);
}
