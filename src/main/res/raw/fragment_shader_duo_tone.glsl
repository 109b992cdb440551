precision mediump float;
uniform sampler2D u_image;
uniform vec4 u_dark;
uniform vec4 u_light;
uniform float u_intensity;
varying vec2 v_texCoord;

void main() {
    vec4 color = texture2D(u_image, v_texCoord);
    float lum = dot(color.rgb, vec3(0.299, 0.587, 0.114));
    vec3 duo = mix(u_dark.rgb, u_light.rgb, lum);
    gl_FragColor = vec4(mix(color.rgb, duo, u_intensity), color.a);
}
