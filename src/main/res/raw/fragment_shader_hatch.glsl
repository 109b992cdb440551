precision mediump float;
uniform sampler2D u_image;
// delta is the line spacing in pixels; width and height are the image size in pixels.
uniform float delta;
uniform float width;
uniform float height;
varying vec2 v_texCoord;

void main() {
    vec4 color = texture2D(u_image, v_texCoord);
    float lum = dot(color.rgb, vec3(0.299, 0.587, 0.114));
    vec2 p = v_texCoord * vec2(width, height);
    float spacing = max(delta, 2.0);
    vec3 result = vec3(1.0);
    if (lum < 0.8 && mod(p.x + p.y, spacing) < 1.0) result = vec3(0.0);
    if (lum < 0.6 && mod(p.x - p.y, spacing) < 1.0) result = vec3(0.0);
    if (lum < 0.4 && mod(p.x + p.y - spacing * 0.5, spacing) < 1.0) result = vec3(0.0);
    if (lum < 0.2 && mod(p.x - p.y - spacing * 0.5, spacing) < 1.0) result = vec3(0.0);
    gl_FragColor = vec4(result, color.a);
}
