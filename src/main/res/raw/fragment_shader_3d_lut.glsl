precision mediump float;
uniform sampler2D u_image;
// The lookup table: u_hTileCount x u_vTileCount tiles, one per blue step, on a u_texRes wide texture.
uniform sampler2D u_lutTexture;
uniform float u_intensity;
uniform float u_hTileCount;
uniform float u_vTileCount;
uniform float u_texRes;
varying vec2 v_texCoord;

vec2 tileOrigin(float slice) {
    return vec2(mod(slice, u_hTileCount), floor(slice / u_hTileCount)) / vec2(u_hTileCount, u_vTileCount);
}

void main() {
    vec4 color = clamp(texture2D(u_image, v_texCoord), 0.0, 1.0);
    float slices = u_hTileCount * u_vTileCount;
    float tileSize = u_texRes / u_hTileCount;
    float blue = color.b * (slices - 1.0);
    float slice0 = floor(blue);
    float slice1 = min(slice0 + 1.0, slices - 1.0);
    vec2 inner = (color.rg * (tileSize - 1.0) + 0.5) / tileSize / vec2(u_hTileCount, u_vTileCount);
    vec4 lut0 = texture2D(u_lutTexture, tileOrigin(slice0) + inner);
    vec4 lut1 = texture2D(u_lutTexture, tileOrigin(slice1) + inner);
    vec3 mapped = mix(lut0.rgb, lut1.rgb, blue - slice0);
    gl_FragColor = vec4(mix(color.rgb, mapped, u_intensity), color.a);
}
