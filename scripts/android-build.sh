#!/usr/bin/env bash
# Puts the Android libraries (AARs) on the class path and builds the app's resources with aapt:
# R classes for the app and its libraries, a resource package, and the settings Robolectric reads.
# Arguments: the work folder, the main class output folder, the test class output folder.
set -euo pipefail
work=$1 classes=$2
root=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$classes" "$work/test-classes/com/android/tools" "$work/gen" "$work/x"

unpack() { # aar, class folder
  local d="$work/x/$(basename "$1" .aar)"
  rm -rf "$d" && mkdir -p "$d" && unzip -qo "$1" -d "$d"
  for jar in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$jar" ] && { unzip -qo "$jar" -d "$2" || [ $? -eq 11 ]; }
  done
  return 0
}

res=() packages=()
for aar in "$work"/aars/main/*.aar; do
  unpack "$aar" "$classes"
  d="$work/x/$(basename "$aar" .aar)"
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  case "$(basename "$aar")" in
    androidx.*) ;;
    *) [ -d "$d/res" ] && res+=(-S "$d/res") ;;
  esac
done
for aar in "$work"/aars/all/*.aar; do
  [ -f "$work/aars/main/$(basename "$aar")" ] || unpack "$aar" "$work/test-classes"
done

extra=$(printf '%s\n' "${packages[@]}" | grep -v '^com.belrinix.enmagicruler$' | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$work/gen" --extra-packages "$extra" -F "$work/resources.ap_"

cat > "$work/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$work/resources.ap_
android_custom_package=com.belrinix.enmagicruler
PROPS
