#!/bin/bash
# Unpacks the AARs (classes into target/classes, resources for aapt), then runs Debian's aapt:
# R.java for the app, the reader SDK and every AAR package, and the resources apk that
# Robolectric loads through com/android/tools/test_config.properties.
set -euo pipefail
B="$1"; ROOT="$(cd "$(dirname "$0")/.." && pwd)"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$B/classes" "$B/aar" "$B/test-classes/com/android/tools"
RES_ARGS=(); PKGS=(com.calnovo.sdk)
for aar in "$B"/aars/*.aar; do
  name=$(basename "$aar" .aar); dir="$B/aar/$name"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    # aapt refuses a format on a framework attribute that a styleable re-declares
    [ -d "$dir/res" ] && find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E 's/<attr format="[a-z|]*" name="android:/<attr name="android:/g' {} +
    touch "$dir/.done"
  fi
  # the classes go into target/classes, which each build makes anew
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$B/classes" -x 'META-INF/*' 2>/dev/null
  # Kotlin finds a library's top-level functions (e.g. androidx.core.view.isVisible) through its module file
  [ -f "$dir/classes.jar" ] && { unzip -qo "$dir/classes.jar" 'META-INF/*.kotlin_module' -d "$B/classes" 2>/dev/null || true; }
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$B/classes" -x 'META-INF/*' 2>/dev/null; done
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && RES_ARGS+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ -d "$dir/res" ] && PKGS+=("$pkg")
done
rm -f "$B/resources.ap_"
rm -rf "$B/r-new"; mkdir -p "$B/r-new"
aapt package -f -m --auto-add-overlay -J "$B/r-new" -M "$ROOT/src/main/AndroidManifest.xml" \
  -S "$ROOT/src/main/res" "${RES_ARGS[@]}" -I "$FRAMEWORK" -F "$B/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")"
# R.java files are copied only when changed, so that an incremental compile keeps what it has
(cd "$B/r-new" && find . -name R.java) | while read -r r; do
  cmp -s "$B/r-new/$r" "$B/src-main/$r" || { mkdir -p "$(dirname "$B/src-main/$r")"; cp "$B/r-new/$r" "$B/src-main/$r"; }
done
cat > "$B/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$B/resources.ap_
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_merged_assets=$ROOT/src/main/assets
android_custom_package=com.audiencemedia.app501
PROPS
