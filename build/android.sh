#!/bin/sh
# Android steps of the Maven build (Maven has no Android plugin here).
#   unpack TARGET     unzip each AAR in TARGET/aar into TARGET/aar/NAME and its classes into
#                     TARGET/classes, as an APK carries its libraries' classes
#   resources TARGET  aapt: R for the app and every package whose R the code uses, final
#                     constants, into TARGET/generated-sources/r; the linked resources into
#                     TARGET/resources.ap_; R2 (ButterKnife) as a copy of R for the modules whose
#                     R2 the build writes
set -e
step=$1
target=$2
base=$(cd "$(dirname "$0")/.." && pwd)
aars="$target/aar"

case "$step" in
unpack)
  mkdir -p "$target/classes"
  for aar in "$aars"/*.aar; do
    name=$(basename "$aar" .aar)
    rm -rf "$aars/$name"
    mkdir -p "$aars/$name"
    unzip -qo "$aar" -d "$aars/$name"
    if [ -f "$aars/$name/classes.jar" ]; then
      unzip -qo "$aars/$name/classes.jar" -d "$target/classes"
    fi
  done
  ;;
resources)
  out="$target/generated-sources/r"
  rm -rf "$out"
  mkdir -p "$out"
  # The app's own packages whose R the code imports or uses unqualified
  packages="com.norridex.duke.rmtmain:com.norridex.duke.duke_common:com.norridex.duke.duke_topic"
  packages="$packages:com.norridex.duke.duke_order:com.norridex.duke_article:com.norridex.duke.emergency"
  packages="$packages:com.norridex.duke.duke_usercenter:com.norridex.duke.duke_pictrue_library"
  packages="$packages:com.norridex.android.common:com.rd.veuisdk:com.norridex.duke.rmtpublish"
  packages="$packages:com.norridex.duke.duke_location:com.norridex.duke.duke_interact_live"
  packages="$packages:com.jalrirex.camera:com.yixia.camera:com.norridex.duke.duke_video_common"
  packages="$packages:com.example.butelconnectevent:com.dorrolor.manager"
  packages="$packages:com.norridex.duke.duke_upload:com.norridex.duke.duke_record_video"
  packages="$packages:com.norridex.duke.duke_edit_video:com.norridex.duke.duke_upload_wangsu"
  # Stand-ins whose R the code uses (their resources are in stubs/res)
  packages="$packages:com.chanven.lib.cptr"
  resdirs="-S $base/src/main/res"
  if [ -d "$base/stubs/res" ]; then
    resdirs="$resdirs -S $base/stubs/res"
  fi
  for dir in "$aars"/*/; do
    if [ -d "$dir/res" ] && [ -f "$dir/AndroidManifest.xml" ]; then
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
      resdirs="$resdirs -S $dir/res"
      packages="$packages:$pkg"
    fi
  done
  aapt package -f -m --auto-add-overlay -J "$out" -M "$base/src/main/AndroidManifest.xml" $resdirs \
    --extra-packages "$packages" -I /usr/share/android-framework-res/framework-res.apk \
    -F "$target/resources.ap_"
  # ButterKnife's R2 for the modules that don't keep their own: R with the class renamed
  for pkg in com.norridex.duke.duke_order com.norridex.duke.rmtpublish com.norridex.duke_article com.dorrolor.manager; do
    dir="$out/$(echo "$pkg" | tr . /)"
    sed 's/public final class R {/public final class R2 {/' "$dir/R.java" > "$dir/R2.java"
  done
  ;;
esac
