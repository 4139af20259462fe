#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the Android libraries (aar), puts their
# classes on the compile path, and has Debian's aapt write the R classes of this app, of its
# framework package and of every library from src/main/res and the libraries' res folders.
set -e
out=target
mkdir -p $out/classes $out/test-classes $out/generated-sources/r $out/aars
res=""; packages="com.ixravel.android.framework"
for aar in $out/aar-files/*.aar; do
  dir=$out/aars/$(basename "$aar" .aar)
  mkdir -p "$dir" && unzip -o -q "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -o -q "$dir/classes.jar" -d $out/classes
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res="$res -S $dir/res"
  packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
done
rm -rf $out/classes/META-INF
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J $out/generated-sources/r -F $out/resources.ap_ --extra-packages "$packages"

# Robolectric reads the app's manifest, resources and assets from this file.
mkdir -p $out/test-classes/com/android/tools
cat > $out/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$out/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.ixravel.android
EOF

# Test-only libraries that come as aar (androidx.test:monitor for Robolectric).
for aar in $out/test-aar-files/*.aar; do
  [ -f "$out/aar-files/$(basename "$aar")" ] && continue
  unzip -o -q -p "$aar" classes.jar > $out/test-lib.jar
  unzip -o -q $out/test-lib.jar -d $out/test-classes
done
rm -rf $out/test-lib.jar $out/test-classes/META-INF
