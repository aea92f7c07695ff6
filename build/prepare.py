#!/usr/bin/env python3
"""Runs before the app compiles (build/aars/pom.xml, generate-resources):

1. unpacks each library AAR that build/aars fetched into target/aar/<name>/;
2. copies each AAR's res/ with the changes that Debian's aapt v1 needs (NOTES: macros,
   attributes the Android 10 framework lacks, ids, fractions, -v30+ folders, forward ids);
3. compiles src/main/res first, then every library res/, into target/resources.apk;
4. writes the R classes from that one table: the app's packages get the whole table, each
   library package the fields of its R.txt (framework attributes that aapt dropped are put
   back into the styleables with their real ids); compiles them into target/r-classes.jar;
5. writes Robolectric's test_config.properties;
6. links every source file that build/left-out.txt does not name, and stubs/, into target/staged.
Steps 2-4 are skipped when neither the resources nor this script changed.
"""
import hashlib, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.abspath(os.path.join(os.path.dirname(__file__), '..'))
T = os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.brivetia'


def run(cmd, **kw):
    r = subprocess.run(cmd, capture_output=True, text=True, **kw)
    if r.returncode:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit('failed: ' + ' '.join(cmd[:3]))
    return r.stdout


def unpack():
    src, dst = os.path.join(T, 'aar-files'), os.path.join(T, 'aar')
    for f in sorted(os.listdir(src)):
        out = os.path.join(dst, f[:-4])
        if os.path.isfile(os.path.join(out, 'classes.jar')):
            continue
        with zipfile.ZipFile(os.path.join(src, f)) as z:
            z.extractall(out)
        if not os.path.isfile(os.path.join(out, 'classes.jar')):
            with zipfile.ZipFile(os.path.join(out, 'classes.jar'), 'w'):
                pass
    return [os.path.join(dst, d) for d in sorted(os.listdir(dst))]


def framework_attrs():
    out = run(['aapt', 'dump', 'resources', FRAMEWORK])
    return set(re.findall(r'android:attr/(\w+):', out))


def fix_values(text, fw, macros):
    text = re.sub(r'<macro name="[^"]+"\s*>.*?</macro>\s*', '', text, flags=re.S)
    for name, value in macros.items():
        text = text.replace('@macro/' + name, value)
    text = re.sub(r'<item name="android:(\w+)"[^>]*>.*?</item>\s*',
                  lambda m: m.group(0) if m.group(1) in fw else '', text, flags=re.S)
    text = re.sub(r'<item name="android:(\w+)"[^>]*/>\s*',
                  lambda m: m.group(0) if m.group(1) in fw else '', text)
    text = re.sub(r'<attr\b[^>]*?name="android:(\w+)"[^>]*?/>\s*',
                  lambda m: ('<attr name="android:%s"/>\n' % m.group(1)) if m.group(1) in fw else '', text)
    text = re.sub(r'<attr\b[^>]*?name="android:(\w+)"[^>]*(?<!/)>(.*?)</attr>\s*',
                  lambda m: ('<attr name="android:%s"/>\n' % m.group(1)) if m.group(1) in fw else '', text, flags=re.S)

    def dedupe(m):
        seen = set()

        def one(a):
            if a.group(1) in seen:
                return ''
            seen.add(a.group(1))
            return a.group(0)
        body = re.sub(r'<attr\b[^>]*?name="([^"]+)"[^>]*?(?:/>|(?<!/)>.*?</attr>)\s*', one, m.group(2), flags=re.S)
        return m.group(1) + body + m.group(3)
    text = re.sub(r'(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)', dedupe, text, flags=re.S)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([-\d.]+%)</dimen>',
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    return text


def fix_xml(text, fw, macros, layout):
    for name, value in macros.items():
        text = text.replace('@macro/' + name, value)
    text = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in fw else '', text)
    if layout:
        text = text.replace('"@id/', '"@+id/')
    return text


def copy_res(aar, fw):
    res = os.path.join(aar, 'res')
    out = os.path.join(T, 'res-lib', os.path.basename(aar))
    if not os.path.isdir(res):
        return None
    macros = {}
    for d, _, files in os.walk(res):
        for f in files:
            if f.endswith('.xml') and os.path.basename(d).startswith('values'):
                t = open(os.path.join(d, f), encoding='utf-8').read()
                macros.update(re.findall(r'<macro name="([^"]+)"\s*>(.*?)</macro>', t, re.S))
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    for folder in sorted(os.listdir(res)):
        v = re.search(r'-v(\d+)', folder)
        if v and int(v.group(1)) >= 30:
            continue
        os.makedirs(os.path.join(out, folder))
        for f in os.listdir(os.path.join(res, folder)):
            s, t = os.path.join(res, folder, f), os.path.join(out, folder, f)
            if not f.endswith('.xml'):
                shutil.copy(s, t)
                continue
            text = open(s, encoding='utf-8').read()
            if folder.startswith('values'):
                text = fix_values(text, fw, macros)
            else:
                text = fix_xml(text, fw, macros, folder.startswith('layout'))
            open(t, 'w', encoding='utf-8').write(text)
    return out


def manifest_package(path):
    m = re.search(r'package="([^"]+)"', open(path, encoding='utf-8').read())
    return m.group(1) if m else None


def parse_rtxt(path):
    fields, arrays = {}, {}
    for line in open(path):
        p = line.split(None, 3)
        if len(p) < 4:
            continue
        if p[0] == 'int[]':
            arrays[p[2]] = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', p[3])]
            fields.setdefault(p[1], {})[p[2]] = None
        else:
            fields.setdefault(p[1], {})[p[2]] = p[3].strip()
    return fields, arrays


def parse_r(text):
    """type -> ordered {name: value}; value is an int or a list of ints (styleable arrays)."""
    table = {}
    for cls, body in re.findall(r'public static final class (\w+) \{(.*?)\n    \}', text, re.S):
        t = table.setdefault(cls, {})
        for name, arr in re.findall(r'public static final int\[\] (\w+)\s*=\s*\{(.*?)\};', body, re.S):
            t[name] = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', arr)]
        for name, val in re.findall(r'public static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);', body):
            t[name] = int(val, 0)
    return table


def restore_styleables(table, libs):
    """Puts back the android: attributes that the aapt changes dropped, with their real ids, and
    gives each R.txt field still missing an id that resolves to nothing."""
    st = table.get('styleable', {})
    arrays = {n: v for n, v in st.items() if isinstance(v, list)}
    entries = {n: {} for n in arrays}
    fresh = iter(range(0x7f7f0000, 0x7f800000))

    def split(field, known):
        parts = field.split('_')
        for i in range(len(parts) - 1, 0, -1):
            if '_'.join(parts[:i]) in known:
                return '_'.join(parts[:i]), '_'.join(parts[i:])
        return None, None
    for n, v in st.items():
        s, a = split(n, arrays) if isinstance(v, int) else (None, None)
        if s and v < len(arrays[s]):
            entries[s][a] = arrays[s][v]
    for fields, rarrays in libs:
        for n, v in fields.get('styleable', {}).items():
            s, a = split(n, rarrays)
            if not s or v is None or not v.isdigit() or int(v) >= len(rarrays[s]):
                continue
            e = entries.setdefault(s, {})
            if a not in e:
                e[a] = rarrays[s][int(v)] if a.startswith('android_') else table.get('attr', {}).get(a, next(fresh))
        for typ, names in fields.items():
            if typ != 'styleable':
                t = table.setdefault(typ, {})
                for n in names:
                    if n not in t:
                        t[n] = next(fresh)
    new = {}
    for s, e in entries.items():
        order = sorted(e.items(), key=lambda x: (x[1], x[0]))
        new[s] = [v for _, v in order]
        for i, (a, _) in enumerate(order):
            new[s + '_' + a] = i
    table['styleable'] = new


def write_r(package, table, only=None, final=True):
    mod = 'public static final' if final else 'public static'
    out = ['package %s;\n\npublic final class R {' % package]
    for typ in sorted(table):
        keep = table[typ] if only is None else {n: v for n, v in table[typ].items() if n in only.get(typ, ())}
        if not keep and only is not None:
            continue
        out.append('    public static final class %s {' % typ)
        for n, v in keep.items():
            if isinstance(v, list):
                out.append('        %s int[] %s = { %s };' % (mod, n, ', '.join('0x%08x' % x for x in v)))
            else:
                out.append('        %s int %s = 0x%x;' % (mod, n, v))
        out.append('    }')
    out.append('}\n')
    path = os.path.join(T, 'r-src', *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'w').write('\n'.join(out))
    return path


def digest(paths):
    h = hashlib.sha1(open(__file__, 'rb').read())
    for p in paths:
        if os.path.isfile(p):
            h.update(open(p, 'rb').read())
        for d, _, files in sorted(os.walk(p)):
            for f in sorted(files):
                h.update(os.path.join(d, f).encode())
                h.update(open(os.path.join(d, f), 'rb').read())
    return h.hexdigest()


def resources(aars):
    app_res = os.path.join(ROOT, 'src/main/res')
    manifest = os.path.join(ROOT, 'src/main/AndroidManifest.xml')
    stamp = os.path.join(T, 'r-classes.sha1')
    key = digest([app_res, manifest, os.path.join(ROOT, 'build/r-packages.txt')] + [os.path.join(T, 'aar-files')])
    if os.path.exists(stamp) and open(stamp).read() == key and os.path.exists(os.path.join(T, 'r-classes.jar')):
        return
    fw = framework_attrs()
    dirs = [d for d in (copy_res(a, fw) for a in aars) if d]
    gen = os.path.join(T, 'aapt-gen')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest, '-I', FRAMEWORK,
           '-J', gen, '-F', os.path.join(T, 'resources.apk'), '--no-version-vectors']
    if os.path.isdir(app_res):
        cmd += ['-S', app_res]
    for d in dirs:
        cmd += ['-S', d]
    run(cmd)
    table = parse_r(open(os.path.join(gen, *APP_PACKAGE.split('.'), 'R.java')).read())
    libs = {}
    for a in aars:
        rt, mf = os.path.join(a, 'R.txt'), os.path.join(a, 'AndroidManifest.xml')
        if os.path.isfile(rt) and os.path.isfile(mf):
            libs[a] = (manifest_package(mf), parse_rtxt(rt))
    restore_styleables(table, [v for _, v in libs.values()])
    shutil.rmtree(os.path.join(T, 'r-src'), ignore_errors=True)
    srcs = [write_r(APP_PACKAGE, table)]
    app_pkgs = [l.strip() for l in open(os.path.join(ROOT, 'build/r-packages.txt')) if l.strip() and not l.startswith('#')]
    for p in app_pkgs:
        srcs.append(write_r(p, table))
    done = {APP_PACKAGE, *app_pkgs}
    for pkg, (fields, _) in libs.values():
        if pkg and pkg not in done:
            done.add(pkg)
            srcs.append(write_r(pkg, table, only=fields, final=False))
    classes = os.path.join(T, 'r-classes')
    shutil.rmtree(classes, ignore_errors=True)
    list_file = os.path.join(T, 'r-sources.txt')
    open(list_file, 'w').write('\n'.join(srcs))
    run(['javac', '-nowarn', '-encoding', 'UTF-8', '-d', classes, '@' + list_file])
    run(['jar', 'cf', os.path.join(T, 'r-classes.jar'), '-C', classes, '.'])
    open(stamp, 'w').write(key)


def test_config():
    d = os.path.join(T, 'test-config', 'com', 'android', 'tools')
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, 'test_config.properties'), 'w').write(
        'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' % (
            os.path.join(ROOT, 'src/main/AndroidManifest.xml'), os.path.join(T, 'resources.apk'), APP_PACKAGE))


def stage():
    """Links the sources that compile into target/staged: all of src/main/java but the files that
    build/left-out.txt names (one path a line, '#' comments), and stubs/."""
    left = set()
    for line in open(os.path.join(ROOT, 'build/left-out.txt'), encoding='utf-8'):
        line = line.split('#')[0].strip()
        if line:
            left.add(line)
    out = os.path.join(T, 'staged')
    shutil.rmtree(out, ignore_errors=True)
    for base in ('src/main/java', 'stubs'):
        for d, _, files in os.walk(os.path.join(ROOT, base)):
            for f in files:
                full = os.path.join(d, f)
                rel = os.path.relpath(full, ROOT)
                if rel in left or not f.endswith(('.java', '.kt')):
                    continue
                link = os.path.join(out, rel)
                os.makedirs(os.path.dirname(link), exist_ok=True)
                os.symlink(full, link)


if __name__ == '__main__':
    aars = unpack()
    resources(aars)
    test_config()
    stage()
