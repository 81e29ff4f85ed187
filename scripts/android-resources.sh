#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar (classes into target/classes, resources beside them)
# and has aapt make R for the app, the common library and every library from all their resources.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/generated-sources/r
packages=com.zenredor.commonlibrary
resources=()
for aar in $t/aar/*.aar; do
  dir=$t/aar-unpacked/$(basename "$aar" .aar)
  [ -d "$dir" ] || { mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"; }
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $t/classes
  [ -d "$dir/res" ] && [ -n "$(ls "$dir/res")" ] && resources+=(-S "$dir/res")
  packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
done
[ -d stubs/android/res ] && resources+=(-S stubs/android/res)
[ -f stubs/android/packages ] && packages=$packages:$(paste -sd: stubs/android/packages)
aapt package -f -m --auto-add-overlay -J $t/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res "${resources[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$packages" -F $t/resources.ap_
