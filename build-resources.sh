#!/bin/bash
# Run by Maven at generate-sources: puts the classes of the support library's AARs (copied to
# target/aars by maven-dependency-plugin) on the class path, and links the app's resources and
# assets with the AARs' resources through Debian's aapt into R classes and a resource APK that
# Robolectric loads.
# Usage: build-resources.sh <target folder> <generated R folder>
set -euo pipefail
target=$1 gen=$2
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$gen"
res_args=() packages=()
for aar in "$target"/aars/*/*.aar; do
  dir="$target/aar-unpacked/$(basename "$aar" .aar)"
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  case "$aar" in */test/*) out="$target/test-classes" ;; *) out="$target/classes" ;; esac
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
apk="$target/resources.ap_"
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F "$apk"
printf 'android_resource_apk=%s\nandroid_custom_package=id.melvovia.laguanakhits\n' "$apk" \
  > "$target/test-classes/com/android/tools/test_config.properties"
