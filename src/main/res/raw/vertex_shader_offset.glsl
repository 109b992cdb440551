attribute vec4 a_position;
attribute vec2 a_texCoord;
// xy shifts the texture coordinate, zw shifts the position; all zero draws unshifted.
uniform vec4 offset;
varying vec2 v_texCoord;

void main() {
    gl_Position = a_position + vec4(offset.zw, 0.0, 0.0);
    v_texCoord = a_texCoord + offset.xy;
}
