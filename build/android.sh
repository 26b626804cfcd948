#!/usr/bin/env bash
# Unpacks the libraries' AARs onto the class path and makes R and the resource table with Debian's aapt.
# Usage: android.sh <project dir> <target dir>   (run by Maven in generate-sources)
set -euo pipefail
base=$1 target=$2
framework=/usr/share/android-framework-res/framework-res.apk
unpack() { # <folder of copied aars> <classes folder> [folder of aars to leave out]
  mkdir -p "$2"
  for aar in "$1"/*/*.aar; do
    [ -e "$aar" ] || continue
    [ -n "${3:-}" ] && [ -e "$3/${aar#$1/}" ] && continue
    dir=${aar%.aar}
    [ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$jar" ] || continue
      unzip -qo "$jar" -d "$2" -x META-INF/MANIFEST.MF
    done
  done
}
unpack "$target/aar" "$target/classes"
unpack "$target/aar-test" "$target/test-classes" "$target/aar"

res_args=() packages=()
for dir in "$target"/aar/*/*/; do
  [ -f "$dir/AndroidManifest.xml" ] || continue
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  [ -d "$dir/res" ] || continue
  # aapt v1 rejects three forms in the libraries' resources: rewrite the unpacked copies.
  find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
  find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
  res_args+=(-S "$dir/res")
done
packages+=(com.zero.magicshow)   # the filter stand-in in stubs/ reads its thumbnails through its own R
extra=$(IFS=:; echo "${packages[*]}")
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-crunch -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$base/src/main/res" "${res_args[@]}" -A "$base/src/main/assets" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$extra"

mkdir -p "$target/test-classes/com/android/tools"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_merged_assets=%s\n' \
  "$base/src/main/AndroidManifest.xml" "$target/resources.ap_" "$base/src/main/assets" > "$target/test-classes/com/android/tools/test_config.properties"
