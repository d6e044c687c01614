#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aars: their classes go to
# target/classes, their res is compiled with the app's by Debian's aapt into R.java files and a
# resource APK that Robolectric loads (com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
rm -rf "$T/aar" "$T/res-app" "$T/generated-sources/r-app" "$T/generated-sources/r-libs" "$T/r-all"
mkdir -p "$T/aar" "$T/classes/com/android/tools" "$T/generated-sources/r-app" "$T/generated-sources/r-libs" "$T/r-all"
res_args=() packages=()
for aar in "$T"/aars/*.aar; do
  d=$T/aar/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$T/classes"; fi
  done
  if [ -d "$d/res" ]; then
    # aapt v1 reads neither <id name=".."/> nor a format on an android: attribute
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    res_args+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
# aapt v1 has no navigation type: the graphs are staged as xml
cp -r src/main/res "$T/res-app"
if [ -d "$T/res-app/navigation" ]; then
  mkdir -p "$T/res-app/xml"
  for f in "$T"/res-app/navigation/*.xml; do
    sed -e 's#@id/#@+id/#g' "$f" > "$T/res-app/xml/$(basename "$f")"
  done
  rm -r "$T/res-app/navigation"
fi
{ grep -rl '@navigation/' "$T/res-app" || true; } | xargs -r sed -i 's#@navigation/#@xml/#g'
assets=()
if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -I /usr/share/android-framework-res/framework-res.apk \
  -M src/main/AndroidManifest.xml -S "$T/res-app" "${res_args[@]}" "${assets[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$T/r-all" -F "$T/resources.ap_"
mkdir -p "$T/generated-sources/r-app/com/dorvebex/mjsystem"
mv "$T/r-all/com/dorvebex/mjsystem/R.java" "$T/generated-sources/r-app/com/dorvebex/mjsystem/"
cp -r "$T/r-all/." "$T/generated-sources/r-libs/"
cat > "$T/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.dorvebex.mjsystem
PROPS
