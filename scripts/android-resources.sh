#!/usr/bin/env bash
# Called by the pom in generate-sources: unpacks the AARs that dependency:copy-dependencies put in
# target/aar-files, puts their classes on the class path, makes the libraries' R classes and the
# app's resource table with aapt v1, and writes Robolectric's test_config.properties.
set -euo pipefail
T=target
rm -rf "$T/aar" "$T/generated-sources/aapt"
mkdir -p "$T/generated-sources/aapt" "$T/classes" "$T/test-classes/com/android/tools"

for scope in compile test; do
  out="$T/classes"; [ "$scope" = test ] && out="$T/test-classes"
  for f in "$T/aar-files/$scope"/*.aar; do
    [ -e "$f" ] || continue
    d="$T/aar/$scope/$(basename "$f" .aar)"
    mkdir -p "$d" && unzip -qo "$f" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$out" -x 'META-INF/MANIFEST.MF'
    done
  done
done

# aapt v1 quirks: <id name=..> must be an item, and android:lStar (API 31) is unknown to the
# API 29 framework, so it becomes a local float attr that keeps its styleable field.
find "$T/aar" -path '*/res/values*' -name '*.xml' -exec sed -i \
  -e 's/<id name=/<item type="id" name=/g' \
  -e 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#g' {} +

res=() pkgs=""
for d in "$T"/aar/compile/*; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  [ -n "$p" ] && pkgs="$pkgs:$p"
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res[@]}" --custom-package androidx.core --extra-packages "${pkgs#:}:androidx.core" \
  -J "$T/generated-sources/aapt" -F "$T/app-resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$T/app-resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.selvavio.app
PROPS
