#!/bin/sh
# Compiles src/main/res with the AARs' res into target/resources.ap_ and writes R.java for the
# app and each library package, plus the file that points Robolectric at them.
set -e
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/generated-sources/r $T/classes/com/android/tools
S=""; P=""
for a in $T/aars/*.aar; do
  d=$T/aar/$(basename "$a" .aar)
  [ -d "$d" ] || { mkdir -p "$d" && unzip -qo "$a" -d "$d" && unzip -qo "$d/classes.jar" -d $T/classes -x 'META-INF/*'
    # aapt reads <item type="id"> but not the shorter <id> tag that newer libraries use.
    # aapt also wants @+id where a layout names an id before the view that declares it.
    find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} + 2>/dev/null || true
    [ -d "$d/res/values" ] && sed -i -e 's/<id name="\([^"]*\)"[^>]*\/>/<item type="id" name="\1"\/>/g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' "$d"/res/values/*.xml; }
done
for d in $T/aar/*/; do
  # The old support library lends ARouter its classes only; its resources clash with androidx.
  case "$d" in */support-*) continue;; esac
  [ -d "$d/res" ] && S="$S -S $d/res"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && P="$P:$pkg"
done
# The app's assets go into the same package, where Robolectric reads them.
A=""; [ -d src/main/assets ] && A="-A src/main/assets"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S $A \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  -F $T/resources.ap_ --extra-packages "${P#:}:com.rennemex.jfpalpay_v2_ui"
cat > $T/classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.brisaria.kzb.mch
P
