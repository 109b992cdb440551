precision mediump float;
uniform sampler2D u_image;
uniform mat4 u_colorMatrix;
uniform vec4 u_colorOffset;
// gamma is an exponent (1.0 keeps the image); the other values run from -1.0 to 1.0, 0.0 keeps the image.
uniform float u_gamma;
uniform float u_temperature;
uniform float u_shadows;
uniform float u_highlights;
uniform float u_whites;
uniform float u_blacks;
varying vec2 v_texCoord;

void main() {
    vec4 color = texture2D(u_image, v_texCoord);
    color = clamp(color * u_colorMatrix + u_colorOffset, 0.0, 1.0);
    vec3 rgb = color.rgb;
    float blackPoint = -0.2 * u_blacks;
    float whitePoint = 1.0 - 0.2 * u_whites;
    rgb = (rgb - blackPoint) / max(whitePoint - blackPoint, 0.0001);
    float lum = dot(clamp(rgb, 0.0, 1.0), vec3(0.299, 0.587, 0.114));
    rgb += 0.5 * u_shadows * (1.0 - smoothstep(0.0, 0.5, lum));
    rgb += 0.5 * u_highlights * smoothstep(0.5, 1.0, lum);
    rgb += vec3(0.1, 0.0, -0.1) * u_temperature;
    rgb = pow(clamp(rgb, 0.0, 1.0), vec3(u_gamma));
    gl_FragColor = vec4(rgb, color.a);
}
