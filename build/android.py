#!/usr/bin/env python3
"""The Android part of the Maven build, which Maven has no plugin for here.

prepare: copies src/main/java to target/src less the files in build/not-built.txt, and to
         target/src-kapt as kapt reads it (entry points on their own bases); puts each
         unpacked AAR's classes.jar and libs/*.jar on the class path (target/classes); compiles
         src/main/res with every AAR's res through Debian's aapt, writing the R classes to
         target/generated-sources/r and the resource apk that Robolectric loads, named in
         com/android/tools/test_config.properties.
dedupe:  drops an annotation processor's output where the first commit holds that class too.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
SRC = os.path.join(ROOT, "src", "main", "java")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.solveren.tise"


def not_built():
    path = os.path.join(ROOT, "build", "not-built.txt")
    out = set()
    if os.path.exists(path):
        for line in open(path):
            line = line.split("#")[0].strip()
            if line:
                out.add(line)
    return out


ENTRY_POINT = re.compile(r"@(?:AndroidEntryPoint|HiltAndroidApp)\((\w+)(?:::|\.)class\)")


def without_hilt_bases(text):
    """The source as kapt reads it: an entry point extends the base its annotation names, since
    its Hilt_X base is only written by Hilt's processor in that same run."""
    m = ENTRY_POINT.search(text)
    if not m:
        return text
    text = re.sub(r"\bHilt_\w+\b(?!\.)", m.group(1), text)
    # Without the base in the annotation, Hilt takes the class's own superclass as the base (the
    # superclass check is off in the pom, as it is under Hilt's Gradle plugin).
    return ENTRY_POINT.sub(lambda a: a.group(0).split("(")[0], text)


def written_by_hilt(path):
    """A first-commit class that the Hilt or Dagger processor writes again in the kapt run: a
    factory, members injector or entry point injector, a @HiltViewModel's modules. kapt goes
    without the first commit's copy, and dedupe then keeps that copy for the compilers."""
    name = os.path.basename(path)
    if name.endswith("_AssistedFactory.java"):
        return False  # androidx.hilt's processor writes it, which the build doesn't run
    if re.search(r"_\w*(Factory|Factory_Impl|MembersInjector|GeneratedInjector)\.java$", name):
        return True
    if name.endswith("_HiltModules.java"):
        owner = path[:-len("_HiltModules.java")]
        for ext in (".kt", ".java"):
            if os.path.exists(owner + ext) and "@HiltViewModel" in open(owner + ext, encoding="utf-8").read():
                return True
    return False


def copy_sources():
    skip = not_built()
    dest = os.path.join(TARGET, "src")
    kapt = os.path.join(TARGET, "src-kapt")
    shutil.rmtree(dest, ignore_errors=True)
    shutil.rmtree(kapt, ignore_errors=True)
    for base, _, files in os.walk(SRC):
        for name in files:
            full = os.path.join(base, name)
            rel = os.path.relpath(full, SRC)
            if rel in skip:
                continue
            for root, text in ((dest, None), (kapt, without_hilt_bases)):
                if root == kapt and written_by_hilt(full):
                    continue
                out = os.path.join(root, rel)
                os.makedirs(os.path.dirname(out), exist_ok=True)
                if text is None:
                    shutil.copy2(full, out)
                else:
                    open(out, "w", encoding="utf-8").write(text(open(full, encoding="utf-8").read()))


def aars():
    files = os.path.join(TARGET, "aar-files")
    base = os.path.join(TARGET, "aar")
    for name in sorted(os.listdir(files)) if os.path.isdir(files) else []:
        dest = os.path.join(base, name[:-4])
        if name.endswith(".aar") and not os.path.isdir(dest):
            with zipfile.ZipFile(os.path.join(files, name)) as z:
                z.extractall(dest)
    if not os.path.isdir(base):
        return []
    return sorted(os.path.join(base, d) for d in os.listdir(base))


def unpack_classes():
    classes = os.path.join(TARGET, "classes")
    stamp = os.path.join(TARGET, "aar-classes.stamp")
    done = set(open(stamp).read().split()) if os.path.exists(stamp) else set()
    os.makedirs(classes, exist_ok=True)
    for aar in aars():
        if os.path.basename(aar) in done:
            continue
        jars = [os.path.join(aar, "classes.jar")]
        libs = os.path.join(aar, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
        for jar in jars:
            if not os.path.exists(jar):
                continue
            with zipfile.ZipFile(jar) as z:
                for entry in z.namelist():
                    if entry.endswith("/") or entry.startswith("META-INF/versions/"):
                        continue
                    if entry.startswith("META-INF/") and not entry.endswith(".kotlin_module"):
                        continue
                    z.extract(entry, classes)
        with open(stamp, "a") as f:
            f.write(os.path.basename(aar) + "\n")


def manifest_package(aar):
    manifest = os.path.join(aar, "AndroidManifest.xml")
    if not os.path.exists(manifest):
        return None
    m = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
    return m.group(1) if m else None


def fix_xml(text, is_values):
    """Rewrites aapt2-era library XML into what Android 10's aapt reads."""
    text = text.replace('"@id/', '"@+id/')
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    lines = [l for l in text.split("\n") if "android:lStar" not in l]
    if is_values:
        out = []
        seen = None
        for line in lines:
            if "<declare-styleable" in line:
                seen = set()
            elif "</declare-styleable" in line:
                seen = None
            m = re.search(r'<attr\b[^>]*?\bname="([^"]+)"', line)
            if m and seen is not None:
                if m.group(1) in seen and line.strip().endswith("/>"):
                    continue
                seen.add(m.group(1))
                if m.group(1).startswith("android:"):
                    line = re.sub(r'\s+format="[^"]*"', "", line)
            if re.search(r"<dimen[^>]*>\s*-?[\d.]+%\s*</dimen>", line):
                continue
            out.append(line)
        lines = out
    return "\n".join(lines)


def copy_res(aar, dest):
    res = os.path.join(aar, "res")
    for base, _, files in os.walk(res):
        rel = os.path.relpath(base, res)
        api = re.search(r"-v(\d+)$", rel)
        if api and int(api.group(1)) > 29:
            continue  # newer than the framework that aapt builds against
        is_values = os.path.basename(base).startswith("values")
        for name in files:
            out_dir = os.path.join(dest, rel)
            os.makedirs(out_dir, exist_ok=True)
            src = os.path.join(base, name)
            if name.endswith(".xml"):
                text = open(src, encoding="utf-8").read()
                open(os.path.join(out_dir, name), "w", encoding="utf-8").write(fix_xml(text, is_values))
            else:
                shutil.copy2(src, os.path.join(out_dir, name))


def drop_line(path, number):
    """Drops the element that starts on that line."""
    lines = open(path, encoding="utf-8").read().split("\n")
    line = lines[number - 1].strip()
    m = re.match(r"<(\w+)", line)
    if not m:
        return False
    end = number - 1
    if not (line.endswith("/>") or "</%s>" % m.group(1) in line):
        while end < len(lines) - 1 and "</%s>" % m.group(1) not in lines[end]:
            end += 1
    del lines[number - 1:end + 1]
    open(path, "w", encoding="utf-8").write("\n".join(lines))
    return True


def library_res():
    """Copies each AAR's res under target/aar-res; returns [(res dir, package)]."""
    out = []
    base = os.path.join(TARGET, "aar-res")
    for aar in aars():
        pkg = manifest_package(aar)
        res = os.path.join(aar, "res")
        dest = os.path.join(base, os.path.basename(aar))
        if pkg is None or not os.path.isdir(res) or not os.listdir(res):
            if pkg:
                out.append((None, pkg))
            continue
        if not os.path.isdir(dest):
            copy_res(aar, dest)
        out.append((dest, pkg))
    return out


def run_aapt():
    gen = os.path.join(TARGET, "generated-sources", "r")
    apk = os.path.join(TARGET, "resources.ap_")
    manifest = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
    libs = library_res()
    # The code reads one string through the domain module's R, as a multi-module build writes it.
    packages = sorted({p for _, p in libs if p != APP_PACKAGE and p != "coil.base"} | {APP_PACKAGE + ".domain"})
    for attempt in range(200):
        shutil.rmtree(gen, ignore_errors=True)
        os.makedirs(gen)
        cmd = ["aapt", "package", "-f", "-m", "-J", gen, "-M", manifest,
               "-S", os.path.join(ROOT, "src", "main", "res")]
        for res, _ in libs:
            if res and os.path.isdir(res):
                cmd += ["-S", res]
        cmd += ["--auto-add-overlay", "--no-version-vectors", "-I", FRAMEWORK, "-F", apk]
        assets = os.path.join(ROOT, "src", "main", "assets")
        if os.path.isdir(assets):
            cmd += ["-A", assets]
        if packages:
            cmd += ["--extra-packages", ":".join(packages)]
        run = subprocess.run(cmd, capture_output=True, text=True)
        if run.returncode == 0:
            break
        fixed = False
        for m in re.finditer(r"^(\S+?):(\d+): error", run.stderr, re.M):
            path, number = m.group(1), int(m.group(2))
            if path.startswith(os.path.join(TARGET, "aar-res")) and os.path.exists(path):
                if os.path.basename(os.path.dirname(path)).startswith("values"):
                    fixed = drop_line(path, number) or fixed
                else:
                    os.remove(path)
                    fixed = True
        for m in re.finditer(r"^(\S+?): error", run.stderr, re.M):
            path = m.group(1)
            if path.startswith(os.path.join(TARGET, "aar-res")) and os.path.isfile(path):
                os.remove(path)
                fixed = True
        if not fixed:
            break
    if run.returncode != 0:
        sys.stderr.write(run.stderr)
        sys.exit("aapt failed")
    add_lstar(gen)
    # The first commit holds coil.base.R with its own id; that copy is the one built.
    tools = os.path.join(TARGET, "classes", "com", "android", "tools")
    os.makedirs(tools, exist_ok=True)
    with open(os.path.join(tools, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\n" % apk)
        f.write("android_merged_manifest=%s\n" % manifest)
        f.write("android_custom_package=%s\n" % APP_PACKAGE)


LSTAR = 0x0101063F  # android:lStar, newer than the framework that aapt reads


def add_lstar(gen):
    """Puts android:lStar back into ColorStateListItem in each R, as core's code reads its index."""
    for base, _, files in os.walk(gen):
        for name in files:
            path = os.path.join(base, name)
            text = open(path).read()
            m = re.search(r"(public static final int\[\] ColorStateListItem = \{)([^}]*)(\};)", text)
            if not m or "ColorStateListItem_android_lStar" in text:
                continue
            ids = [int(v, 16) for v in re.findall(r"0x[0-9a-fA-F]+", m.group(2))]
            at = len([v for v in ids if v < LSTAR])
            ids.insert(at, LSTAR)
            array = m.group(1) + "\n            " + ", ".join("0x%08x" % v for v in ids) + "\n        " + m.group(3)
            field = "\n        public static final int ColorStateListItem_android_lStar = %d;" % at
            text = text[:m.start()] + array + field + text[m.end():]
            text = re.sub(r"(public static final int ColorStateListItem_(?!android_lStar)\w+ = )(\d+);",
                          lambda f: f.group(1) + str(int(f.group(2)) + (int(f.group(2)) >= at)) + ";", text)
            open(path, "w").write(text)


def dedupe():
    gen = os.path.join(TARGET, "generated-sources", "kapt", "compile")
    src = os.path.join(TARGET, "src")
    for base, _, files in os.walk(gen):
        for name in files:
            if not name.endswith(".java"):
                continue
            rel = os.path.relpath(os.path.join(base, name), gen)
            if os.path.exists(os.path.join(src, rel)) or os.path.exists(os.path.join(src, rel[:-5] + ".kt")):
                os.remove(os.path.join(base, name))


def main():
    if sys.argv[1] == "prepare":
        # The processors skip a class they find compiled already, so the app's own classes are
        # built afresh each time.
        shutil.rmtree(os.path.join(TARGET, "classes", "com", "solveren"), ignore_errors=True)
        copy_sources()
        unpack_classes()
        run_aapt()
    elif sys.argv[1] == "dedupe":
        dedupe()


if __name__ == "__main__":
    main()
