#!/usr/bin/env bash
# Maven puts no AAR on a class path, so this step (run by the pom in generate-sources) does it:
# unpacks the AARs that maven-dependency-plugin copied to target/aar, puts their classes on the
# compile and test class path (target/classes; Robolectric's own AARs in target/test-classes),
# links the app's resources with theirs through aapt, which writes R for the app and for each
# library package, and tells Robolectric where the manifest and the linked resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
target=$PWD/target
framework=/usr/share/android-framework-res/framework-res.apk
for tool in aapt unzip; do
    command -v $tool >/dev/null || { echo "android-res.sh: $tool is missing: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f $framework ] || { echo "android-res.sh: $framework is missing: apt-get install -y android-framework-res" >&2; exit 1; }

mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
res_dirs=(-S src/main/res)
packages=()
for aar in "$target"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$target/aar-unpacked/$name
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
    fi
    # Robolectric's AARs are for the tests only.
    case $name in androidx.test.*) classes=$target/test-classes ;; *) classes=$target/classes ;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        # An empty jar makes unzip warn (exit 1); that is no failure here.
        [ -f "$jar" ] && { unzip -qo "$jar" -d "$classes" || [ $? -eq 1 ]; }
    done
    [ "$classes" = "$target/classes" ] || continue
    [ -d "$dir/res" ] && res_dirs+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml "${res_dirs[@]}" \
    -I $framework \
    --extra-packages "$extra" \
    -J "$target/generated-sources/r" \
    -F "$target/app-resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/app-resources.ap_
android_custom_package=cpu.cooler.master.sl7
PROPS
