#!/usr/bin/env bash
# Build step for Maven (generate-sources): unpacks the AAR dependencies and runs Debian's aapt.
# - each AAR's classes.jar (and libs/*.jar) is unpacked into target/classes (compile scope) or
#   target/test-classes (test scope), so javac and the tests find them; kotlinc, which does not find
#   nested classes in a classes folder when run inside Maven, reads the same classes from target/aar-classes.jar;
# - src/main/res with every AAR's res/ goes to aapt, which writes R for the app, the base library and
#   each AAR's package into target/generated-sources/r and the resource apk that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
framework=/usr/share/android-framework-res/framework-res.apk

unpack() { # $1 = folder of AARs, $2 = folder their classes go to, $3 = names to pass over
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    case " ${3:-} " in *" $name "*) continue ;; esac
    dir=$target/aar-unpacked/$name
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir"
    fi
    mkdir -p "$2"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -q -o "$jar" -d "$2" -x 'META-INF/*' 2>/dev/null || true
    done
    echo "$name"
  done
}

main_aars=$(unpack $target/aar $target/aar-classes)
(cd $target/aar-classes && jar cf ../aar-classes.jar .)
mkdir -p $target/classes
cp -r $target/aar-classes/. $target/classes/
unpack $target/aar-test $target/test-classes "$(echo $main_aars)" >/dev/null

res_args=(-S src/main/res)
packages=com.dorvolio.enssilibrary
for name in $main_aars; do
  dir=$target/aar-unpacked/$name
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    packages="$packages:$pkg"
  fi
done

mkdir -p $target/generated-sources/r
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${res_args[@]}" -I "$framework" \
  --extra-packages "$packages" \
  -J $target/generated-sources/r -F $target/resources.ap_
