#!/usr/bin/env bash
# Android's build steps that Maven lacks, run in generate-sources (see README):
# - each AAR on the class path is unpacked; its classes.jar (and libs/*.jar) go into target/classes,
#   by way of target/aar-classes,
#   so both compilers and the tests see them;
# - Debian's aapt links src/main/res with the AARs' res against framework-res.apk, writes R for the
#   app's package and for each AAR's package, and the binary resources that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
fw=/usr/share/android-framework-res/framework-res.apk
aars=$t/aars
mkdir -p "$aars" "$t/aar-classes" "$t/generated-sources/r" "$t/classes/com/android/tools"
res_args=() pkgs=()
for aar in $(tr ':' '\n' < $t/dependency-classpath.txt | grep '\.aar$'); do
  d=$aars/$(basename "$aar" .aar)
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$t/aar-classes" -x META-INF/MANIFEST.MF || true; done
    # aapt 1 does not take <id name="x"/> in values
    [ -d "$d/res" ] && find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"( */>|>[^<]*</id>)#<item type="id" name="\1"/>#g' {} +
    touch "$d/.done"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    # the old support library (under material-dialogs) declares androidx's attrs again in other formats:
    # its res is left out and its R is written from androidx's res of the same names
    [[ $pkg == android.support.* ]] || res_args+=(-S "$d/res")
    pkgs+=("$pkg")
  fi
done
cp -ru "$t/aar-classes/." "$t/classes/"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${res_args[@]}" -I "$fw" \
  -J "$t/generated-sources/r" ${extra:+--extra-packages "$extra"} -F "$t/resources.ap_"
cat > "$t/classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.tracfone.simple.cloud
P
