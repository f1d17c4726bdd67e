#!/bin/bash
# Unpacks the AARs' classes, makes R with Debian's aapt and points Robolectric at the resources.
set -e
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/aars/core
for a in yoyo easing core; do unzip -qo $T/aars/$a.aar classes.jar -d $T/aars/$a-x && unzip -qo $T/aars/$a-x/classes.jar -d $T/classes; done
unzip -qo $T/aars/monitor.aar classes.jar -d $T/aars/monitor-x && unzip -qo $T/aars/monitor-x/classes.jar -d $T/test-classes
unzip -qo $T/aars/core.aar 'res/*' -d $T/aars/core
aapt package -f -m --auto-add-overlay --extra-packages app:androidx.core -J $T/generated-sources/r \
  -M src/main/AndroidManifest.xml -S src/main/res -S $T/aars/core/res \
  -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$PWD/$T/resources.ap_" "$PWD/src/main/AndroidManifest.xml" \
  > $T/test-classes/com/android/tools/test_config.properties
