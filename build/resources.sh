#!/bin/bash
# Unpacks the AAR dependencies (classes.jar onto target/classes, res/ for aapt) and runs aapt once
# to make the R classes of the app, of its module packages and of every AAR with resources.
set -e
cd "$(dirname "$0")/.."
T=${1:-target}
mkdir -p $T/classes $T/aar-x $T/generated-sources/r
RES_ARGS=()
PKGS=()
for aar in $T/aars/*.aar; do
  [ -e "$aar" ] || continue
  d=$T/aar-x/$(basename "$aar" .aar)
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $T/classes -x 'META-INF/*'
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES_ARGS+=(-S "$d/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
# The module R packages the code imports: each gets the same ids as carrefour.com.drive.R
PKGS+=(carrefour.about_module carrefour.com.checkout_module_model carrefour.com.common
  carrefour.com.order_android_module carrefour.com.pikit_android_module carrefour.connection_module
  carrefour.module.mfproduct carrefour.module_storelocator com.cysanex.module.mf_shopping_list_android_module
  com.example.basket_module com.example.slot_module_model)
EXTRA=$(IFS=:; echo "${PKGS[*]}")
rm -rf $T/generated-sources/r/*
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/app.ap_ --extra-packages "$EXTRA"
mkdir -p $T/classes/com/android/tools
cat > $T/classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$(cd $T && pwd)/app.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=carrefour.com.drive
PROPS
