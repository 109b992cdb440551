#!/usr/bin/env bash
# Android's build steps that Maven lacks, run in generate-sources (see README):
# - each AAR on the class path is unpacked; its classes.jar (and libs/*.jar) go into target/classes,
#   by way of target/aar-classes,
#   so both compilers and the tests see them;
# - Debian's aapt2 compiles src/main/res and each AAR's res, and links them against framework-res.apk
#   (the app's res over the AARs'): it writes R for the app's package and for each AAR's package, and
#   the binary resources that Robolectric loads. tools/stable-ids.txt gives the attributes that the
#   code names by number (0x7f04....) those ids.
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
    touch "$d/.done"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    # the old support library (under material-dialogs) declares androidx's attrs again in other formats:
    # its res is left out and its R is written from androidx's res of the same names
    if [[ $pkg != android.support.* ]]; then
      [ -f "$d/res.flata" ] || aapt2 compile --dir "$d/res" -o "$d/res.flata"
      res_args=(-R "$d/res.flata" "${res_args[@]}")
    fi
    pkgs+=("$pkg")
  fi
done
cp -ru "$t/aar-classes/." "$t/classes/"
extra=$(IFS=:; echo "${pkgs[*]}")
# the app's own styleables (attrs.xml) are read by position in the order their attrs are declared:
# each attr not given an id in tools/stable-ids.txt gets the next one from 0x7f040500, in that order
cp tools/stable-ids.txt "$t/stable-ids.txt"; n=$((0x500))
for a in $(grep -o '<attr name="[^"]*" format=' src/main/res/values/attrs.xml | cut -d'"' -f2); do
  grep -q "attr/$a " "$t/stable-ids.txt" || printf 'com.tracfone.simple.cloud:attr/%s = 0x7f04%04x\n' "$a" $((n++)) >> "$t/stable-ids.txt"
done
rm -f "$t/res-app.flata"; aapt2 compile --dir src/main/res -o "$t/res-app.flata"
aapt2 link --warn-manifest-validation --auto-add-overlay --no-version-vectors --stable-ids "$t/stable-ids.txt" \
  --manifest src/main/AndroidManifest.xml -A src/main/assets "${res_args[@]}" -R "$t/res-app.flata" -I "$fw" \
  --java "$t/generated-sources/r" ${extra:+--extra-packages "$extra"} -o "$t/resources.ap_"
cat > "$t/classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.tracfone.simple.cloud
P
